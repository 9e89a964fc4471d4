/*
 * Holds one learn row in fourteen mutable fields: ten strings and four ints. The constructor
 * copies its arguments in declared order, and each accessor only reads or overwrites the one field
 * it names, so nothing here checks, derives or links values. Its first eight names and types line
 * up with ModelAnimalLearn; the URL, voice, three date fields and status exist only here.
 */
package com.norlaro.animalhomes.model;

/**
 * equals and hashCode are not overridden, so two instances with identical field values are still
 * unequal, and hash-based collections treat them as distinct keys.
 */
public class ModelAnimalLearnDatabase {
    private int rowId;
    private int dbLearnId;
    private String dbLearnName;
    /**
     * A raw int with no range check; nothing here relates it to whether the image fields are set.
     */
    private int dbLearnNoImage;
    /**
     * dbLearnImageURL and dbLearnLocalImage are independent strings, as are dbLearnVoice and
     * dbLearnLocalVoice; setting one of a pair never changes the other, so keeping them consistent
     * is up to the caller.
     */
    private String dbLearnImageURL;
    private String dbLearnVoice;
    /**
     * Stored as text rather than a number or time unit, so callers must parse it before doing any
     * arithmetic.
     */
    private String dbLearnDuration;
    private String dbLearnContent;
    private String dbLearnLocalImage;
    private String dbLearnLocalVoice;
    /**
     * The three date fields are plain strings with no format check and no ordering rule: an update
     * date earlier than the create date is stored as given, and a null delete date is simply null
     * here.
     */
    private String dbLearnCreateDate;
    private String dbLearnUpdateDate;
    private String dbLearnDeleteDate;
    /**
     * Any int is accepted; this class attaches no meaning to particular status values.
     */
    private int dbLearnStatus;

    /**
     * Ints sit at positions 1, 2, 4 and 14 and Strings fill the rest, so swapping two neighbouring
     * strings such as dbLearnImageURL and dbLearnVoice compiles without complaint and quietly
     * stores each value in the wrong field. Nulls are stored unchanged.
     */
    public ModelAnimalLearnDatabase(int rowId,
                                    int dbLearnId,
                                    String dbLearnName,
                                    int dbLearnNoImage,
                                    String dbLearnImageURL,
                                    String dbLearnVoice,
                                    String dbLearnDuration,
                                    String dbLearnContent,
                                    String dbLearnLocalImage,
                                    String dbLearnLocalVoice,
                                    String dbLearnCreateDate,
                                    String dbLearnUpdateDate,
                                    String dbLearnDeleteDate,
                                    int dbLearnStatus) {
        this.rowId = rowId;
        this.dbLearnId = dbLearnId;
        this.dbLearnName = dbLearnName;
        this.dbLearnNoImage = dbLearnNoImage;
        this.dbLearnImageURL = dbLearnImageURL;
        this.dbLearnVoice = dbLearnVoice;
        this.dbLearnDuration = dbLearnDuration;
        this.dbLearnContent = dbLearnContent;
        this.dbLearnLocalImage = dbLearnLocalImage;
        this.dbLearnLocalVoice = dbLearnLocalVoice;
        this.dbLearnCreateDate = dbLearnCreateDate;
        this.dbLearnUpdateDate = dbLearnUpdateDate;
        this.dbLearnDeleteDate = dbLearnDeleteDate;
        this.dbLearnStatus = dbLearnStatus;
    }

    /**
     * Getters return the stored value or reference directly; because String is immutable, callers
     * cannot change a field through what they receive.
     */
    public int getRowId() {
        return rowId;
    }

    public String getDbLearnLocalImage() {
        return dbLearnLocalImage;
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

    public void setDbLearnLocalImage(String dbLearnLocalImage) {
        this.dbLearnLocalImage = dbLearnLocalImage;
    }

    public String getDbLearnLocalVoice() {
        return dbLearnLocalVoice;
    }

    public void setDbLearnLocalVoice(String dbLearnLocalVoice) {
        this.dbLearnLocalVoice = dbLearnLocalVoice;
    }

    public String getDbLearnImageURL() {
        return dbLearnImageURL;
    }

    public void setDbLearnImageURL(String dbLearnImageURL) {
        this.dbLearnImageURL = dbLearnImageURL;
    }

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

    public String getDbLearnVoice() {
        return dbLearnVoice;
    }

    public void setDbLearnVoice(String dbLearnVoice) {
        this.dbLearnVoice = dbLearnVoice;
    }

    public String getDbLearnCreateDate() {
        return dbLearnCreateDate;
    }

    public void setDbLearnCreateDate(String dbLearnCreateDate) {
        this.dbLearnCreateDate = dbLearnCreateDate;
    }

    public String getDbLearnUpdateDate() {
        return dbLearnUpdateDate;
    }

    public void setDbLearnUpdateDate(String dbLearnUpdateDate) {
        this.dbLearnUpdateDate = dbLearnUpdateDate;
    }

    public String getDbLearnDeleteDate() {
        return dbLearnDeleteDate;
    }

    public void setDbLearnDeleteDate(String dbLearnDeleteDate) {
        this.dbLearnDeleteDate = dbLearnDeleteDate;
    }

    /**
     * Returns whatever int was last given to the constructor or setDbLearnStatus, with no default
     * beyond that.
     */
    public int getDbLearnStatus() {
        return dbLearnStatus;
    }

    public void setDbLearnStatus(int dbLearnStatus) {
        this.dbLearnStatus = dbLearnStatus;
    }
}
