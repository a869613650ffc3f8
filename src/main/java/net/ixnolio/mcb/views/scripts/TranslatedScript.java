/*
 * Data holder for a translation, with title and content strings and an int ScriptId. Fields are
 * filled one by one after the empty constructor.
 */
package net.ixnolio.mcb.views.scripts;

public class TranslatedScript
{
    private String Content;
    private String Title;
    private int ScriptId;
    public TranslatedScript(){}

    public void setTitle(String title)
    {
        Title = title;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public void setScriptId(int scriptId)
    {
        ScriptId = scriptId;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getContent()
    {
        return Content;
    }

    public int getScriptId()
    {
        return ScriptId;
    }
}
