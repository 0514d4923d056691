/*
 * Keeps one shared registry of audio settings, filled from an AudioInfoSource, a JSON array or a
 * CSV-style table, and looked up per game type. Every loader builds JadeAudioInfo objects and
 * stores each one in two maps keyed by GameType plus AudioName. One map joins the two with ':' and
 * the other with '@', so getInfo and findInfo return the same entry for the same name. Loading
 * adds to the maps and never clears them, and a later entry with the same GameType and AudioName
 * replaces the earlier one.
 */
package com.obmebex.lib.gdx.core.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.jade.JadeGame;
import engine.gdx.kit.file.FileChecker;
import engine.gdx.kit.table.csv.TableData;
import engine.gdx.kit.table.csv.TableReader;
import app.core.util.check.ArgumentChecker;

import java.util.HashMap;

public class AudioInfoManager {

    private long lastLoadTime;
    private HashMap<String, JadeAudioInfo> infosByColonKey = new HashMap<>();
    private HashMap<String, JadeAudioInfo> infosByAtKey = new HashMap<>();

    /**
     * 单例
     */
    public static AudioInfoManager getInstance() {
        // Created on the first call; later calls return the same object unless the public instance
        // field is reassigned.
        if (instance == null) {
            instance = new AudioInfoManager();
        }

        return instance;
    }

    public static AudioInfoManager instance;

    public void addInfos(AudioInfoSource infoSource) {
        for (JadeAudioInfo info : infoSource.getAllInfos()) {
            infosByColonKey.put(colonKey(info.GameType, info.AudioName), info);
            infosByAtKey.put(atKey(info.GameType, info.AudioName), info);
        }
    }

    public void refreshTable(FileHandle file) {
        // The size check forces a first load even when the file is not newer than lastLoadTime.
        if (infosByColonKey.size() == 0 || file.lastModified() > lastLoadTime) {
            loadTable(file);
        }
    }

    public void refreshJson(FileHandle file) {
        if (infosByColonKey.size() == 0 || file.lastModified() > lastLoadTime) {
            loadJson(file);
        }
    }

    public void loadJson(FileHandle file) {
        if (!FileChecker.isValid(file)) {
            return;
        }
        JsonValue jsonArray = ArgumentChecker.check(file);
        for (int i = 0; i < jsonArray.size; i++) {
            JsonValue v = jsonArray.get(i);
            // Missing keys default to an empty string; for AudioVolume that empty string reaches
            // Float.parseFloat in the constructor and throws NumberFormatException.
            JadeAudioInfo info = new JadeAudioInfo(
                    v.getString("GameType", ""),
                    v.getString("GameEvent", ""),
                    v.getString("AudioName", ""),
                    v.getString("AudioType", ""),
                    v.getString("AudioVolume", ""),
                    v.getString("Note", ""));
            infosByColonKey.put(colonKey(info.GameType, info.AudioName), info);
            infosByAtKey.put(atKey(info.GameType, info.AudioName), info);
        }
    }

    public void loadTable(FileHandle file) {
        if (!FileChecker.isValid(file)) {
            return;
        }
        TableData table = TableReader.read(file);

        // These are the column positions used when a header is absent: GameType, GameEvent,
        // AudioName, AudioType, AudioVolume, Note.
        int gameTypeIndex = 0;
        int gameEventIndex = 1;
        int audioNameIndex = 2;
        int audioTypeIndex = 3;
        int audioVolumeIndex = 4;
        int noteIndex = 5;

        {
            int i = 0;
            // Header names override the defaults, so columns may come in any order: with headers
            // AudioName,GameType,... audioNameIndex becomes 0 and gameTypeIndex becomes 1. Unknown
            // headers are ignored.
            for (; i < table.headers.length; i++) {
                if (table.headers[i].equals("GameType")) {
                    gameTypeIndex = i;
                } else if (table.headers[i].equals("GameEvent")) {
                    gameEventIndex = i;
                } else if (table.headers[i].equals("AudioName")) {
                    audioNameIndex = i;
                } else if (table.headers[i].equals("AudioType")) {
                    audioTypeIndex = i;
                } else if (table.headers[i].equals("AudioVolume")) {
                    audioVolumeIndex = i;
                } else if (table.headers[i].equals("Note")) {
                    noteIndex = i;
                }
            }
        }
        {
            int i = 0;
            for (; i < table.rows.length; i++) {
                String[] row = table.rows[i];
                // A row shorter than any chosen index throws ArrayIndexOutOfBoundsException, and
                // rows already processed stay in the maps.
                JadeAudioInfo info = new JadeAudioInfo(
                        row[gameTypeIndex],
                        row[gameEventIndex],
                        row[audioNameIndex],
                        row[audioTypeIndex],
                        row[audioVolumeIndex],
                        row[noteIndex]);
                infosByColonKey.put(colonKey(info.GameType, info.AudioName), info);
                infosByAtKey.put(atKey(info.GameType, info.AudioName), info);
            }
        }
    }

    public JadeAudioInfo getInfo(JadeGame game, String audioKey) {
        return infosByColonKey.get(colonKey(game.getType(), audioKey));
    }

    /**
     * Joining is plain concatenation: GameType "a:b" with AudioName "c" and GameType "a" with
     * AudioName "b:c" both give "a:b:c" and share one entry.
     */
    private String colonKey(String gameId, String audioKey) {
        return gameId + ":" + audioKey;
    }

    public JadeAudioInfo findInfo(JadeGame game, String atKey) {
        return infosByAtKey.get(atKey(game.getType(), atKey));
    }

    public JadeAudioInfo[] getAllInfos() {
        // Returns a new array on each call, in HashMap iteration order, which is unspecified.
        return infosByColonKey.values().toArray(new JadeAudioInfo[0]);
    }

    private String atKey(String gameId, String atKey) {
        return gameId + "@" + atKey;
    }
}
