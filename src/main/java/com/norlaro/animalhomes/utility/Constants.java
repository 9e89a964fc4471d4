/*
 * Holds the server addresses for learning and quiz content; the first two end in an updated_at
 * query parameter awaiting a value.
 */
package com.norlaro.animalhomes.utility;

public class Constants {

    public static final String URL_LEARN_API = "http://content-host.example/api/product/anim_learn_api.php?updated_at=";
    public static final String URL_QUIZ_API = "http://content-host.example/api/product/anim_quiz_api.php?updated_at=";
    public static final String URL_FOR_DOWNLOADING_DATA = "http://content-host.example/";

}
