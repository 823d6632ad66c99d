/*
 * Describes one entry in the home screen's list of math games: a tag, a display name and its
 * picture, given both as an int drawable id and as a URL string.
 */
package com.norbeno.nglreand.ui.rq.bean;

/**
 *首页——数学游戏
 * */
public class MainGameInfo
{
    private String tag;
    /** 游戏名 */
    private String name;
    /** 卡通图片 */
    private int drawableId;
    private String drawableUrl;

    /**
     * The name comes last, after the two picture fields, so argument order differs from field
     * order; swapping the String arguments would not be caught by the compiler.
     */
    public MainGameInfo(String tag, int drawableId, String drawableUrl, String name)
    {
        this.tag = tag;
        this.drawableId = drawableId;
        this.drawableUrl = drawableUrl;
        this.name = name;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public int getDrawableId()
    {
        return drawableId;
    }

    public void setDrawableId(int drawableId)
    {
        this.drawableId = drawableId;
    }

    public String getDrawableUrl()
    {
        return drawableUrl;
    }

    public void setDrawableUrl(String drawableUrl)
    {
        this.drawableUrl = drawableUrl;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
