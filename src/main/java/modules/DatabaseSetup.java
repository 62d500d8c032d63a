/*
 * Makes sure a SQLite database file exists in the data directory and opens it into G.database. If
 * the file is missing, or it exists but the stored version is not 971023, the bundled asset is
 * copied in, the version is saved and the tables are created if they are absent. If the file
 * exists and the version matches, the file is simply opened. Any exception is printed and not
 * rethrown, so callers cannot assume G.database was set.
 */
package modules;

import android.database.sqlite.SQLiteDatabase;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

import java.io.File;

public class DatabaseSetup {
    private static long cacheExpiryMillis = 24 * 60 * 60 * 1000;

    /**
     * Must run after G.dataDir and G.dataBaseVersion are loaded. G.dataDir is joined to the file
     * name directly, so it needs a trailing separator.
     */
    public static void initDatabase() {
        File dbFile = new File(G.dataDir + "LabDatabase.sqlite");
        try {
            if (!dbFile.exists()) {
                AssetCopier.copyAsset("LabDatabase.sqlite", G.dataDir + "LabDatabase.sqlite");
            } else {
                // When the version matches, the existing file is opened and the method returns
                // early. This skips the copy, the version write and table creation.
                if (G.dataBaseVersion == 971023) {
                    G.database = SQLiteDatabase.openOrCreateDatabase(G.dataDir + "LabDatabase.sqlite", null);
                    return;
                }
                // Any other version replaces the file with a fresh copy of the asset.
                if (dbFile.exists()) dbFile.delete();
                AssetCopier.copyAsset("LabDatabase.sqlite", G.dataDir + "LabDatabase.sqlite");
            }
            // Reached after either copy path. An exception thrown earlier skips this version
            // write.
            Preferences.setDataBaseVersion(971023);
            G.database = SQLiteDatabase.openOrCreateDatabase(G.dataDir + "LabDatabase.sqlite", null);
            createTables();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private static void createTables() {
        // IF NOT EXISTS makes these statements do nothing when the copied database already holds
        // the tables; in that case the copied file's own schema is kept.
        G.database.execSQL("CREATE  TABLE  IF NOT EXISTS 'Tests' ('id' INTEGER PRIMARY KEY  NOT NULL ,'category' VARCHAR,'row' INTEGER DEFAULT (0) ,'title' VARCHAR,'description' VARCHAR,'video' VARCHAR,'instruction' VARCHAR,'file' VARCHAR,'fileSize' INTEGER DEFAULT (0) ,'fileDone' INTEGER DEFAULT (0) ,'lock' INTEGER DEFAULT (0) )");
        G.database.execSQL("CREATE  TABLE  IF NOT EXISTS 'companies' ('id' INTEGER PRIMARY KEY  NOT NULL ,'code' INTEGER,'name' VARCHAR,'field' VARCHAR,'activity' TEXT,'fullActivity' TEXT,'tel' VARCHAR,'fax' VARCHAR,'address' VARCHAR,'postalCode' VARCHAR,'website' VARCHAR,'email' VARCHAR,'more' INTEGER DEFAULT (0) ,'favorite' INTEGER DEFAULT (0) ,'cShow' INTEGER DEFAULT (1) )");

        G.database.execSQL("CREATE  TABLE  IF NOT EXISTS 'Ads' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'appid' INTEGER,'code' INTEGER,'type' VARCHAR,'page' VARCHAR,'place' VARCHAR,'title' VARCHAR,'description' TEXT,'image' VARCHAR,'link' VARCHAR,'noClick' INTEGER DEFAULT (0) ,'clickLimit' INTEGER DEFAULT (0) ,'timeStart' INTEGER DEFAULT (0) ,'timeLimit' INTEGER DEFAULT (0) ,'priority' INTEGER DEFAULT (0) ,'status' INTEGER DEFAULT (1) )");
        G.database.execSQL("CREATE  TABLE  IF NOT EXISTS 'Events' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'appid' INTEGER,'code' INTEGER,'category' VARCHAR,'field' VARCHAR,'eventType' VARCHAR,'iranCode' VARCHAR,'state' VARCHAR,'city' VARCHAR,'title' TEXT,'note' TEXT,'description' TEXT,'image' VARCHAR,'tel' VARCHAR,'mobile' VARCHAR,'email' VARCHAR,'website' VARCHAR,'address' TEXT,'startDateMS' DOUBLE DEFAULT (0) ,'startDate' VARCHAR,'finishDateMS' DOUBLE DEFAULT (0) ,'finishDate' VARCHAR,'notify' INTEGER DEFAULT (0) ,'notificationDateMS' DOUBLE DEFAULT (0) ,'notificationDate' VARCHAR,'status' INTEGER DEFAULT (0) )");
    }
}
