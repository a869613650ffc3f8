package scripts;

import java.util.List;

import model.ScriptDetail;

/**
 * Reads scripts with the icon of the category they are linked to (scripts_category_links).
 */
public interface ScriptDao {
    /** Scripts of every category carrying the icon, in id order. */
    List<ScriptDetail> getScriptsByIcon(String icon);

    /** Scripts of one category that carries the icon. */
    List<ScriptDetail> getScriptsOfCategory(String icon, int categoryId);

    /** Scripts of the category with this name under the icon. */
    List<ScriptDetail> getScriptsByType(String type, String icon);

    /** Scripts under the icon whose title matches the LIKE pattern. */
    List<ScriptDetail> search(String pattern, String icon);

    /** One script, or null. */
    ScriptDetail getScript(int id);
}
