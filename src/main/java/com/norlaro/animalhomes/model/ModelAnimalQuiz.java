/*
 * Holds one quiz row in fourteen mutable fields: three ints and eleven strings. The constructor
 * copies its arguments in declared order, and getters and setters read or replace single fields
 * without checking, converting or cross-linking any value. Image, home and voice each appear
 * twice, as a plain field and a Local one, and the class never keeps the two in step.
 */
package com.norlaro.animalhomes.model;

/**
 * equals and hashCode come from Object, so comparing two quizzes or using them as map keys goes by
 * identity, not by rowId or dbQuizId.
 */
public class ModelAnimalQuiz {
    private int rowId;
    private int dbQuizId;
    private String dbQuizName;
    /**
     * dbQuizImage, dbQuizHome and dbQuizVoice are independent of dbQuizLocalImage, dbQuizLocalHome
     * and dbQuizLocalVoice; updating one of a pair leaves the other as it was.
     */
    private String dbQuizImage;
    private String dbQuizHome;
    private String dbQuizVoice;
    /**
     * Free text with no length or null check.
     */
    private String dbQuizContent;
    private String dbQuizLocalImage;
    private String dbQuizLocalVoice;
    private String dbQuizLocalHome;
    /**
     * Dates are kept as unparsed strings, so their format is whatever the caller supplied and
     * comparing them as strings orders them by text, not by time.
     */
    private String dbQuizCreateDate;
    private String dbQuizUpdateDate;
    private String dbQuizDeleteDate;
    /**
     * No range check; this class gives no meaning to any particular status value.
     */
    private int dbQuizStatus;

    /**
     * Eleven of the fourteen parameters are Strings, with ints only at positions 1, 2 and 14.
     * Swapping dbQuizHome and dbQuizVoice in a call compiles and runs, leaving getDbQuizHome()
     * returning the voice value. Null arguments are stored as null.
     */
    public ModelAnimalQuiz(int rowId,
                           int dbQuizId,
                           String dbQuizName,
                           String dbQuizImage,
                           String dbQuizHome,
                           String dbQuizVoice,
                           String dbQuizContent,
                           String dbQuizLocalImage,
                           String dbQuizLocalVoice,
                           String dbQuizLocalHome,
                           String dbQuizCreateDate,
                           String dbQuizUpdateDate,
                           String dbQuizDeleteDate,
                           int dbQuizStatus) {
        this.rowId = rowId;
        this.dbQuizId = dbQuizId;
        this.dbQuizName = dbQuizName;
        this.dbQuizImage = dbQuizImage;
        this.dbQuizHome = dbQuizHome;
        this.dbQuizVoice = dbQuizVoice;
        this.dbQuizContent = dbQuizContent;
        this.dbQuizLocalImage = dbQuizLocalImage;
        this.dbQuizLocalVoice = dbQuizLocalVoice;
        this.dbQuizLocalHome = dbQuizLocalHome;
        this.dbQuizCreateDate = dbQuizCreateDate;
        this.dbQuizUpdateDate = dbQuizUpdateDate;
        this.dbQuizDeleteDate = dbQuizDeleteDate;
        this.dbQuizStatus = dbQuizStatus;
    }

    /**
     * Returns the stored reference as is; no fallback to dbQuizImage happens when this is null or
     * empty.
     */
    public String getDbQuizLocalImage() {
        return dbQuizLocalImage;
    }

    public String getDbQuizContent() {
        return dbQuizContent;
    }

    public void setDbQuizContent(String dbQuizContent) {
        this.dbQuizContent = dbQuizContent;
    }

    public void setDbQuizLocalImage(String dbQuizLocalImage) {
        this.dbQuizLocalImage = dbQuizLocalImage;
    }

    public String getDbQuizLocalVoice() {
        return dbQuizLocalVoice;
    }

    public void setDbQuizLocalVoice(String dbQuizLocalVoice) {
        this.dbQuizLocalVoice = dbQuizLocalVoice;
    }

    public String getDbQuizLocalHome() {
        return dbQuizLocalHome;
    }

    public void setDbQuizLocalHome(String dbQuizLocalHome) {
        this.dbQuizLocalHome = dbQuizLocalHome;
    }

    public int getRowId() {
        return rowId;
    }

    /**
     * Setters mutate in place without synchronization, so concurrent writers and readers on one
     * instance need external locking.
     */
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getDbQuizId() {
        return dbQuizId;
    }

    public void setDbQuizId(int dbQuizId) {
        this.dbQuizId = dbQuizId;
    }

    public String getDbQuizName() {
        return dbQuizName;
    }

    public void setDbQuizName(String dbQuizName) {
        this.dbQuizName = dbQuizName;
    }

    public String getDbQuizImage() {
        return dbQuizImage;
    }

    public void setDbQuizImage(String dbQuizImage) {
        this.dbQuizImage = dbQuizImage;
    }

    public String getDbQuizHome() {
        return dbQuizHome;
    }

    public void setDbQuizHome(String dbQuizHome) {
        this.dbQuizHome = dbQuizHome;
    }

    public String getDbQuizVoice() {
        return dbQuizVoice;
    }

    public void setDbQuizVoice(String dbQuizVoice) {
        this.dbQuizVoice = dbQuizVoice;
    }

    public String getDbQuizCreateDate() {
        return dbQuizCreateDate;
    }

    public void setDbQuizCreateDate(String dbQuizCreateDate) {
        this.dbQuizCreateDate = dbQuizCreateDate;
    }

    public String getDbQuizUpdateDate() {
        return dbQuizUpdateDate;
    }

    public void setDbQuizUpdateDate(String dbQuizUpdateDate) {
        this.dbQuizUpdateDate = dbQuizUpdateDate;
    }

    public String getDbQuizDeleteDate() {
        return dbQuizDeleteDate;
    }

    public void setDbQuizDeleteDate(String dbQuizDeleteDate) {
        this.dbQuizDeleteDate = dbQuizDeleteDate;
    }

    public int getDbQuizStatus() {
        return dbQuizStatus;
    }

    public void setDbQuizStatus(int dbQuizStatus) {
        this.dbQuizStatus = dbQuizStatus;
    }

}
