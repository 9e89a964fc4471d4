/*
 * Holds one learn record as eight mutable fields that the constructor fills in declared order and
 * that plain getters and setters read and overwrite, with no validation, defaulting or derived
 * values. Its field names and types match eight of the fourteen fields of
 * ModelAnimalLearnDatabase, which adds five more strings and one more int beside them.
 */
package com.norlaro.animalhomes.model;

public class ModelAnimalLearn {
    private int rowId;
    private int dbLearnId;
    private String dbLearnName;
    /**
     * Kept as a raw int; nothing in this class limits it to particular values or ties it to the
     * image strings below.
     */
    private int dbLearnNoImage;
    /**
     * Duration is held as text and never parsed, so any arithmetic on it has to convert the string
     * first.
     */
    private String dbLearnDuration;
    private String dbLearnContent;
    private String dbLearnLocalImage;
    private String dbLearnLocalVoice;

    /**
     * Arguments are stored exactly as given, so null strings stay null and any int, including zero
     * or negative, is accepted. Three parameters are ints, so swapping two of them compiles
     * silently: new ModelAnimalLearn(7, 3, ...) meant as id 7 and row 3 makes getRowId() return 7
     * with no error.
     */
    public ModelAnimalLearn(int rowId,
                            int dbLearnId,
                            String dbLearnName,
                            int dbLearnNoImage,
                            String dbLearnDuration,
                            String dbLearnContent,
                            String dbLearnLocalImage,
                            String dbLearnLocalVoice) {
        this.rowId = rowId;
        this.dbLearnId = dbLearnId;
        this.dbLearnName = dbLearnName;
        this.dbLearnNoImage = dbLearnNoImage;
        this.dbLearnDuration = dbLearnDuration;
        this.dbLearnContent = dbLearnContent;
        this.dbLearnLocalImage = dbLearnLocalImage;
        this.dbLearnLocalVoice = dbLearnLocalVoice;
    }

    public int getRowId() {
        return rowId;
    }

    /**
     * Setters change the object in place without synchronization, so an instance shared between
     * threads needs outside coordination.
     */
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getDbLearnId() {
        return dbLearnId;
    }

    public void setDbLearnId(int dbLearnId) {
        this.dbLearnId = dbLearnId;
    }

    public String getDbLearnName() {
        return dbLearnName;
    }

    public void setDbLearnName(String dbLearnName) {
        this.dbLearnName = dbLearnName;
    }

    public int getDbLearnNoImage() {
        return dbLearnNoImage;
    }

    public void setDbLearnNoImage(int dbLearnNoImage) {
        this.dbLearnNoImage = dbLearnNoImage;
    }

    public String getDbLearnDuration() {
        return dbLearnDuration;
    }

    public void setDbLearnDuration(String dbLearnDuration) {
        this.dbLearnDuration = dbLearnDuration;
    }

    public String getDbLearnContent() {
        return dbLearnContent;
    }

    public void setDbLearnContent(String dbLearnContent) {
        this.dbLearnContent = dbLearnContent;
    }

    public String getDbLearnLocalImage() {
        return dbLearnLocalImage;
    }

    public void setDbLearnLocalImage(String dbLearnLocalImage) {
        this.dbLearnLocalImage = dbLearnLocalImage;
    }

    public String getDbLearnLocalVoice() {
        return dbLearnLocalVoice;
    }

    public void setDbLearnLocalVoice(String dbLearnLocalVoice) {
        this.dbLearnLocalVoice = dbLearnLocalVoice;
    }
}
