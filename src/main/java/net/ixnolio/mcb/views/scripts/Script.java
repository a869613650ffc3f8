/*
 * Plain data holder for one script row: an int id and sort value plus audio, content, title and
 * type strings. Each field is set and read through its own accessor with no checks.
 * ScriptContentFragment reads getId to pass the tapped script on.
 */
package net.ixnolio.mcb.views.scripts;

public class Script
{
    private int Id;
    private String Audio;
    private String Content;
    private String Title;
    private String Type;
    private int Sort;


    public void setType(String type)
    {
        Type = type;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public void setSort(int sort)
    {
        Sort = sort;
    }

    public void setAudio(String audio)
    {
        Audio = audio;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public int getId()
    {
        return Id;
    }

    public int getSort()
    {
        return Sort;
    }

    public String getAudio()
    {
        return Audio;
    }

    public String getContent()
    {
        return Content;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getType()
    {
        return Type;
    }
}
