/*
 * Lookup table from a script type key to a ScriptInfo holding a display title, the same key and a
 * theme name. The constructor reads every title from string resources of the given Context. An
 * instance therefore needs a usable Context and keeps the titles in the language active when it
 * was built.
 */
package net.ixnolio.mcb.views.scripts;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.ixnolio.mcb.R;

public class ScriptsMap {

    Map<String, ScriptInfo> map = new HashMap<>();





    public ScriptsMap(Context ctx){
        map.put("dua", new ScriptInfo(ctx.getString(R.string.title_dua), "dua", "red"));
        map.put("days_zyarat", new ScriptInfo(ctx.getString(R.string.title_daily_zyara), "days_zyarat", "blue"));
        map.put("sallats", new ScriptInfo(ctx.getString(R.string.title_sallats), "sallats", "red"));
        map.put("taqeebat", new ScriptInfo(ctx.getString(R.string.title_taqeebat), "taqeebat", "gray"));
        map.put("days", new ScriptInfo(ctx.getString(R.string.title_dprayers), "days", "red"));
        map.put("zyarat", new ScriptInfo(ctx.getString(R.string.title_zyarat), "zyarat", "blue"));
        map.put("monajat", new ScriptInfo(ctx.getString(R.string.title_monajat), "monajat", "red"));
        // The ramadan entry carries theme "amal", the category key that ScriptsViewTyper expands
        // to {"ramadan"}.
        map.put("ramadan", new ScriptInfo(ctx.getString(R.string.ramadan), "ramadan", "amal"));
    }

    /**
     * Returns null for any key other than the eight put in the constructor.
     */
    public ScriptInfo get(String type){
        return map.get(type);
    }


    public class ScriptInfo {
        private String Title, Type, Theme;
        ScriptInfo(String title, String type, String theme){
            this.Title = title;
            this.Type = type;
            this.Theme = theme;
        }

        public String getTitle() {
            return Title;
        }

        public String getTheme() {
            return Theme;
        }

        public String getType() {
            return Type;
        }
    }
}
