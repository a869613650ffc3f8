/*
 * Abstract Room database that hands out a deed DAO and a script DAO.
 */
package com.zenvetor.hqscripts.data.local.room;

import androidx.room.RoomDatabase;

public abstract class ScriptsDatabase extends RoomDatabase {
    public abstract deeds.DeedDao getDeedDao();
    public abstract scripts.ScriptDao getScriptsDao();
}
