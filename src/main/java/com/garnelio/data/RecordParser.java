/*
 * Turns a stored "name#score" string into a PlayerRecord, returning null for empty input.
 */
package com.garnelio.data;

import android.text.TextUtils;

import com.garnelio.rank.PlayerRecord;

public class RecordParser {

    // Parses a stored "name#score" entry
    public static PlayerRecord parseRecord(String secondUser) {
        if(TextUtils.isEmpty(secondUser)){
            return null;
        }
        PlayerRecord record = null;
        String[] data = secondUser.split("#");
        // Anything other than exactly two parts gives null, e.g. "a#1#2" or "name#", and a
        // non-numeric score makes Integer.valueOf throw NumberFormatException.
        if (data != null && data.length == 2) {
            record=new PlayerRecord();
            record.setName(data[0]);
            record.setScore(Integer.valueOf(data[1]));
        }
        return record;
    }
}
