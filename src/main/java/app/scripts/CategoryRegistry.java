/*
 * Builds a lookup from category key to a ScriptCategory that holds the category's localised title,
 * the same key, and a third string. The constructor fills the map eagerly from the context's
 * string resources, so the titles follow the locale that is active when the registry is created.
 * getCategory is a plain map lookup, so an unknown key returns null.
 */
package app.scripts;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.ixnolio.mcb.R;

public class CategoryRegistry {
    /**
     * A HashMap, so iterating it gives no defined order of categories.
     */
    public Map<String, ScriptCategory> categories;
    public CategoryRegistry(Context c) {
        categories = new HashMap<String, ScriptCategory>();
        // The constructor arguments are the title, the key repeated, then the third string ("red",
        // "blue" or "gray" for these fixed categories).
        categories.put("dua",
                new ScriptCategory(c.getString(R.string.title_dua), "dua", "red"));
        categories.put("days_zyarat",
                new ScriptCategory(c.getString(R.string.title_daily_zyara), "days_zyarat", "blue"));
        categories.put("sallats",
                new ScriptCategory(c.getString(R.string.title_sallats), "sallats", "red"));
        categories.put("taqeebat",
                new ScriptCategory(c.getString(R.string.title_taqeebat), "taqeebat", "gray"));
        categories.put("days",
                new ScriptCategory(c.getString(R.string.title_dprayers), "days", "red"));
        categories.put("zyarat",
                new ScriptCategory(c.getString(R.string.title_zyarat), "zyarat", "blue"));
        categories.put("monajat",
                new ScriptCategory(c.getString(R.string.title_monajat), "monajat", "red"));
        categories.put("days_tasbih",
                new ScriptCategory(c.getString(R.string.title_days_tasbih), "days_tasbih", "red"));

        // Each Hijri month category, from this one on, takes its title from a month-name string
        // and shares the third value "amal".
        categories.put("ramadan",
                new ScriptCategory(c.getString(R.string.ramadan), "ramadan", "amal"));

        categories.put("muharram",
                new ScriptCategory(c.getString(R.string.hijri_month_muharram), "muharram", "amal"));

        categories.put("safar",
                new ScriptCategory(c.getString(R.string.hijri_month_safar), "safar", "amal"));

        categories.put("rabiulawal",
                new ScriptCategory(c.getString(R.string.hijri_month_rabiulawal), "rabiulawal", "amal"));

        categories.put("rajab",
                new ScriptCategory(c.getString(R.string.hijri_month_rajab), "rajab", "amal"));

        categories.put("shaban",
                new ScriptCategory(c.getString(R.string.hijri_month_shaban), "shaban", "amal"));

        categories.put("shawwal",
                new ScriptCategory(c.getString(R.string.hijri_month_shawwal), "shawwal", "amal"));

        categories.put("dhulqadah",
                new ScriptCategory(c.getString(R.string.hijri_month_dhulqadah), "dhulqadah", "amal"));

        categories.put("dhualhijjah",
                new ScriptCategory(c.getString(R.string.hijri_month_dhualhijjah), "dhualhijjah", "amal"));
    }

    /**
     * Keys are case-sensitive: "rajab" returns the category titled from hijri_month_rajab, while
     * "Rajab" returns null.
     */
    public ScriptCategory getCategory(String key) {
        return categories.get(key);
    }
}
