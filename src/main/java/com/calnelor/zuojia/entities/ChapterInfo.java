/*
 * Serializable holder for one chapter of a magazine: the owning magazine id, a display name, an
 * int index, a String number and a cover image id. It can be built empty and filled through
 * setters, or filled at once by the five-argument constructor, and either way values are stored
 * without checks.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

public class ChapterInfo implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable while the field layout stays
     * compatible; changing fields carelessly breaks deserialization.
     */
    private static final long serialVersionUID = 1409195299634150458L;
    
    private String magId;

    private String chapterName;

    private int chapterIndex;

    private String chapterNo;

    private String chapterCoverImgId;

    /**
     * Leaves every String null and the index at 0 until setters run.
     */
    public ChapterInfo() {
    }

    public ChapterInfo(String magId, String chapterName, int chapterIndex, String chapterNo, String chapterCoverImgId) {
        this.magId = magId;
        this.chapterCoverImgId = chapterCoverImgId;
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
        this.chapterNo = chapterNo;
    }
    
    
	public String getMagId() {
		return magId;
	}

	public void setMagId(String magId) {
		this.magId = magId;
	}

	public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public String getChapterCoverImgId() {
        return chapterCoverImgId;
    }

    public void setChapterCoverImgId(String chapterCoverImgId) {
        this.chapterCoverImgId = chapterCoverImgId;
    }

}
