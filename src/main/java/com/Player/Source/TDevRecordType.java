/*
 * Pairs a record type number with its display name, and adds a copy helper and a toString.
 */
package com.Player.Source;

//{type:1,name:"警戒录像"}, {type:2,name:"动测录像"}, {type:3,name:"手动录像"},
public class TDevRecordType {

    // record type
    public int type;
    
    public String name;

    /**
     * Returns a new object holding the same type and name reference; a null dev throws
     * NullPointerException.
     */
    public static TDevRecordType copy(TDevRecordType dev) {
        TDevRecordType recordType = new TDevRecordType();
        recordType.type = dev.type;
        recordType.name = dev.name;
        return recordType;
    }

    @Override
    public String toString() {
        // The printed label for name is "nameString".
        return "TDevRecordType [type=" + type + ", nameString=" + name + "]";
    }
}
