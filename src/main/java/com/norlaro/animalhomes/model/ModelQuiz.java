/*
 * Bundles eleven strings describing one quiz screen: an animal's name, image, voice and content, a
 * left and a right house, the expected answer, and four learn fields. It has no id or numeric
 * field at all, and mainAnimalLearnTotal is also kept as a String. The constructor stores each
 * argument in declared order, and getters and setters read or replace single fields without
 * validation.
 */
package com.norlaro.animalhomes.model;

public class ModelQuiz {
    /**
     * Fields are declared in comma groups, but the constructor takes them in exactly this order,
     * left to right, then line by line.
     */
    private String mainAnimalName, mainAnimalImage, mainAnimalVoice, mainAnimalLeftHouse;
    /**
     * mainRightAnswer is stored independently; this class never checks that it equals
     * mainAnimalLeftHouse or mainAnimalRightHouse.
     */
    private String mainAnimalRightHouse, mainAnimalContent, mainRightAnswer;
    /**
     * mainAnimalLearnTotal is text, so a caller wanting a count must parse it: Integer.parseInt on
     * "3" yields 3, while null or "" throws NumberFormatException.
     */
    private String mainAnimalLearnVoice, mainAnimalLearnImage, mainAnimalLearnTotal;
    private String mainAnimalLearnContent;

    /**
     * Every parameter is a String, so the compiler cannot catch transposed arguments: passing the
     * right house before the left makes getMainAnimalLeftHouse() return the right house value.
     * Nulls are kept as null.
     */
    public ModelQuiz(String mainAnimalName,
                     String mainAnimalImage,
                     String mainAnimalVoice,
                     String mainAnimalLeftHouse,
                     String mainAnimalRightHouse,
                     String mainAnimalContent,
                     String mainRightAnswer,
                     String mainAnimalLearnVoice,
                     String mainAnimalLearnImage,
                     String mainAnimalLearnTotal,
                     String mainAnimalLearnContent) {
        this.mainAnimalName = mainAnimalName;
        this.mainAnimalImage = mainAnimalImage;
        this.mainAnimalVoice = mainAnimalVoice;
        this.mainAnimalLeftHouse = mainAnimalLeftHouse;
        this.mainAnimalRightHouse = mainAnimalRightHouse;
        this.mainAnimalContent = mainAnimalContent;
        this.mainRightAnswer = mainRightAnswer;
        this.mainAnimalLearnVoice = mainAnimalLearnVoice;
        this.mainAnimalLearnImage = mainAnimalLearnImage;
        this.mainAnimalLearnTotal = mainAnimalLearnTotal;
        this.mainAnimalLearnContent = mainAnimalLearnContent;
    }

    /**
     * Accessors are declared out of field order; each returns or replaces only its own field.
     */
    public String getMainAnimalLearnVoice() {
        return mainAnimalLearnVoice;
    }

    public String getMainAnimalContent() {
        return mainAnimalContent;
    }

    public void setMainAnimalContent(String mainAnimalContent) {
        this.mainAnimalContent = mainAnimalContent;
    }

    public void setMainAnimalLearnVoice(String mainAnimalLearnVoice) {
        this.mainAnimalLearnVoice = mainAnimalLearnVoice;
    }

    public String getMainAnimalLearnContent() {
        return mainAnimalLearnContent;
    }

    public void setMainAnimalLearnContent(String mainAnimalLearnContent) {
        this.mainAnimalLearnContent = mainAnimalLearnContent;
    }

    public String getMainAnimalLearnImage() {
        return mainAnimalLearnImage;
    }

    public void setMainAnimalLearnImage(String mainAnimalLearnImage) {
        this.mainAnimalLearnImage = mainAnimalLearnImage;
    }

    public String getMainAnimalLearnTotal() {
        return mainAnimalLearnTotal;
    }

    public void setMainAnimalLearnTotal(String mainAnimalLearnTotal) {
        this.mainAnimalLearnTotal = mainAnimalLearnTotal;
    }

    public String getMainAnimalName() {
        return mainAnimalName;
    }

    public void setMainAnimalName(String mainAnimalName) {
        this.mainAnimalName = mainAnimalName;
    }

    public String getMainAnimalImage() {
        return mainAnimalImage;
    }

    public void setMainAnimalImage(String mainAnimalImage) {
        this.mainAnimalImage = mainAnimalImage;
    }

    public String getMainAnimalVoice() {
        return mainAnimalVoice;
    }

    public void setMainAnimalVoice(String mainAnimalVoice) {
        this.mainAnimalVoice = mainAnimalVoice;
    }

    public String getMainAnimalLeftHouse() {
        return mainAnimalLeftHouse;
    }

    public void setMainAnimalLeftHouse(String mainAnimalLeftHouse) {
        this.mainAnimalLeftHouse = mainAnimalLeftHouse;
    }

    public String getMainAnimalRightHouse() {
        return mainAnimalRightHouse;
    }

    public void setMainAnimalRightHouse(String mainAnimalRightHouse) {
        this.mainAnimalRightHouse = mainAnimalRightHouse;
    }

    /**
     * Returns the stored string exactly as given, without trimming or case normalization, so any
     * comparison against a house value is sensitive to both.
     */
    public String getMainRightAnswer() {
        return mainRightAnswer;
    }

    public void setMainRightAnswer(String mainRightAnswer) {
        this.mainRightAnswer = mainRightAnswer;
    }
}
