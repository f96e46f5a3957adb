/*
 * Collects integer codes and small helpers that pack and unpack fixed-layout byte buffers. Each
 * constant's name spells its value in hex; for example, CODE_E013 is 0xE013, which is 57363. The
 * codes form blocks from 0x1004, 0xD000, 0xE000 and 0xF000, plus a few low values, and some
 * numbers inside the blocks are skipped. The nested classes share no state: CommandPacket builds
 * 108-byte buffers and reads bytes from a reply, ShortPair packs and unpacks two shorts,
 * ResponseHeader reads a type byte and two ints, and DataCopier copies an 8-byte prefix.
 * Multi-byte fields are read and written through the Packet helpers at fixed offsets.
 */
package com.hy.ameba.mypublic.utils;

import com.tutk.IOTC.Packet;

public class IdSourceCodes {
    public static final int CODE_0000 = 0;
    public static final int CODE_000A = 10;
    public static final int CODE_000B = 11;
    public static final int CODE_0012 = 18;
    public static final int CODE_0331 = 817;
    /**
     * Codes 0x1004 to 0x1017 are contiguous, with no gaps.
     */
    public static final int CODE_1004 = 4100;
    public static final int CODE_1005 = 4101;
    public static final int CODE_1006 = 4102;
    public static final int CODE_1007 = 4103;
    public static final int CODE_1008 = 4104;
    public static final int CODE_1009 = 4105;
    public static final int CODE_100A = 4106;
    public static final int CODE_100B = 4107;
    public static final int CODE_100C = 4108;
    public static final int CODE_100D = 4109;
    public static final int CODE_100E = 4110;
    public static final int CODE_100F = 4111;
    public static final int CODE_1010 = 4112;
    public static final int CODE_1011 = 4113;
    public static final int CODE_1012 = 4114;
    public static final int CODE_1013 = 4115;
    public static final int CODE_1014 = 4116;
    public static final int CODE_1015 = 4117;
    public static final int CODE_1016 = 4118;
    public static final int CODE_1017 = 4119;
    /**
     * The 0xE000 block runs up to 0xE040, with 0xE005 to 0xE012 absent. 0xE03B and 0xE03C are
     * declared after the 0xD000 block instead of here.
     */
    public static final int CODE_E000 = 57344;
    public static final int CODE_E001 = 57345;
    public static final int CODE_E002 = 57346;
    public static final int CODE_E003 = 57347;
    public static final int CODE_E004 = 57348;
    public static final int CODE_E013 = 57363;
    public static final int CODE_E014 = 57364;
    public static final int CODE_E015 = 57365;
    public static final int CODE_E016 = 57366;
    public static final int CODE_E017 = 57367;
    public static final int CODE_E018 = 57368;
    public static final int CODE_E019 = 57369;
    public static final int CODE_E01A = 57370;
    public static final int CODE_E01B = 57371;
    public static final int CODE_E01C = 57372;
    public static final int CODE_E01D = 57373;
    public static final int CODE_E01E = 57374;
    public static final int CODE_E01F = 57375;
    public static final int CODE_E020 = 57376;
    public static final int CODE_E021 = 57377;
    public static final int CODE_E022 = 57378;
    public static final int CODE_E023 = 57379;
    public static final int CODE_E024 = 57380;
    public static final int CODE_E025 = 57381;
    public static final int CODE_E026 = 57382;
    public static final int CODE_E027 = 57383;
    public static final int CODE_E028 = 57384;
    public static final int CODE_E029 = 57385;
    public static final int CODE_E02A = 57386;
    public static final int CODE_E02B = 57387;
    public static final int CODE_E02C = 57388;
    public static final int CODE_E02D = 57389;
    public static final int CODE_E02E = 57390;
    public static final int CODE_E02F = 57391;
    public static final int CODE_E030 = 57392;
    public static final int CODE_E031 = 57393;
    public static final int CODE_E032 = 57394;
    public static final int CODE_E033 = 57395;
    public static final int CODE_E034 = 57396;
    public static final int CODE_E035 = 57397;
    public static final int CODE_E036 = 57398;
    public static final int CODE_E037 = 57399;
    public static final int CODE_E038 = 57400;
    public static final int CODE_E039 = 57401;
    public static final int CODE_E03A = 57402;
    public static final int CODE_E03D = 57405;
    public static final int CODE_E03E = 57406;
    public static final int CODE_E03F = 57407;
    public static final int CODE_E040 = 57408;
    /**
     * In the 0xF000 block, the values 0xF007, 0xF008 and 0xF01A have no constant.
     */
    public static final int CODE_F000 = 61440;
    public static final int CODE_F001 = 61441;
    public static final int CODE_F002 = 61442;
    public static final int CODE_F003 = 61443;
    public static final int CODE_F004 = 61444;
    public static final int CODE_F005 = 61445;
    public static final int CODE_F006 = 61446;
    public static final int CODE_F009 = 61449;
    public static final int CODE_F00A = 61450;
    public static final int CODE_F00B = 61451;
    public static final int CODE_F00C = 61452;
    public static final int CODE_F00D = 61453;
    public static final int CODE_F00E = 61454;
    public static final int CODE_F00F = 61455;
    public static final int CODE_F010 = 61456;
    public static final int CODE_F011 = 61457;
    public static final int CODE_F012 = 61458;
    public static final int CODE_F013 = 61459;
    public static final int CODE_F014 = 61460;
    public static final int CODE_F015 = 61461;
    public static final int CODE_F016 = 61462;
    public static final int CODE_F017 = 61463;
    public static final int CODE_F018 = 61464;
    public static final int CODE_F019 = 61465;
    public static final int CODE_F01B = 61467;
    public static final int CODE_F01C = 61468;
    public static final int CODE_F01D = 61469;
    public static final int CODE_F01E = 61470;
    public static final int CODE_F01F = 61471;
    public static final int CODE_F020 = 61472;
    public static final int CODE_F021 = 61473;
    public static final int CODE_F022 = 61474;
    public static final int CODE_F023 = 61475;
    public static final int CODE_F024 = 61476;
    public static final int CODE_F025 = 61477;
    public static final int CODE_F026 = 61478;
    public static final int CODE_F027 = 61479;
    public static final int CODE_F028 = 61480;
    /**
     * The 0xD000 block covers 0xD000 to 0xD00E and then 0xD015 to 0xD01E; 0xD00F to 0xD014 are not
     * defined.
     */
    public static final int CODE_D000 = 53248;
    public static final int CODE_D001 = 53249;
    public static final int CODE_D002 = 53250;
    public static final int CODE_D003 = 53251;
    public static final int CODE_D004 = 53252;
    public static final int CODE_D005 = 53253;
    public static final int CODE_D006 = 53254;
    public static final int CODE_D007 = 53255;
    public static final int CODE_D008 = 53256;
    public static final int CODE_D009 = 53257;
    public static final int CODE_D00A = 53258;
    public static final int CODE_D00B = 53259;
    public static final int CODE_D00C = 53260;
    public static final int CODE_D00D = 53261;
    public static final int CODE_D00E = 53262;
    public static final int CODE_D015 = 53269;
    public static final int CODE_D016 = 53270;
    public static final int CODE_D017 = 53271;
    public static final int CODE_D018 = 53272;
    public static final int CODE_D019 = 53273;
    public static final int CODE_D01A = 53274;
    public static final int CODE_D01B = 53275;
    public static final int CODE_D01C = 53276;
    public static final int CODE_D01D = 53277;
    public static final int CODE_D01E = 53278;
    public static final int CODE_E03B = 57403;
    public static final int CODE_E03C = 57404;

    public static class DataCopier {
        static byte slot0;
        static byte slot1;
        static byte slot2;
        static byte slot3;
        static byte slot4;
        static byte slot5;
        static byte slot6;
        static byte slot7;

        // Copies the first 8 bytes into a zeroed 32-byte buffer
        public static byte[] copyHeader(byte[] source) {
            // source must hold at least 8 bytes, or an ArrayIndexOutOfBoundsException is thrown.
            // Any bytes of source after index 7 are ignored, and bytes 8 to 31 of the result stay
            // zero because Java zero-fills new arrays.
            byte[] header = new byte[32];
            header[0] = source[0];
            header[1] = source[1];
            header[2] = source[2];
            header[3] = source[3];
            header[4] = source[4];
            header[5] = source[5];
            header[6] = source[6];
            header[7] = source[7];
            return header;
        }
    }

    /**
     * Every builder writes into a fresh 108-byte array and keeps nothing between calls. parseAck
     * is the only method that assigns the instance's fields.
     */
    public static class CommandPacket {
        private static final char TYPE_0 = 0;
        private static final char TYPE_1 = 1;
        private static final char TYPE_2 = 2;
        private static final char STATE_0 = 0;
        private static final char STATE_1 = 1;
        private static final char STATE_2 = 2;
        private static final char STATE_3 = 3;
        private static final char STATE_4 = 4;
        private static final char STATE_5 = 5;
        private static final char STATE_6 = 6;
        private static final char STATE_7 = 7;
        private static final char STATE_8 = '\b';
        private static final char STATE_9 = '\t';
        private static final char STATE_10 = '\n';
        byte ackResult;
        char headerFlag;
        char commandType;
        char subType;
        int length;
        byte ackResult2;
        char status;
        char flags;
        char[] nameBuffer = new char[23];
        char[] hostBuffer = new char[32];
        char[] passwordBuffer = new char[32];
        char[] extraBuffer = new char[10];

        public void parseAck(byte[] data) {
            // data needs at least 9 bytes, because bytes 0 and 8 are read; the byte at index 8 is
            // the one that gets printed.
            this.ackResult = data[0];
            this.ackResult2 = data[8];
            System.out.println("zg ack_result: " + ((int) this.ackResult2) + ", data[8]: " + ((int) data[8]));
        }

        // 108-byte packet: strings at offsets 32 and 64, flag and value at 96/97
        public byte[] buildPacket(String firstField, String secondField, int mode) {
            // Byte 0 is set to 10, and the cast keeps only mode's low 8 bits, so a mode of 300 is
            // stored as 44. Every byte not written here stays zero, and that zero fill pads each
            // string field.
            byte[] packet = new byte[108];
            packet[0] = 10;
            // getBytes uses the platform default charset. A first field longer than 32 bytes runs
            // into the area at 64 and is then partly overwritten by the second field. If the
            // second field is longer than 32 bytes, its bytes 33 and 34 are replaced by the two
            // values written at 96 and 97. If it is longer than 44 bytes, an
            // ArrayIndexOutOfBoundsException is thrown.
            System.arraycopy(firstField.getBytes(), 0, packet, 32, firstField.getBytes().length);
            System.arraycopy(secondField.getBytes(), 0, packet, 64, secondField.getBytes().length);
            packet[96] = 1;
            packet[97] = (byte) mode;
            return packet;
        }

        public byte[] buildPacketWithData(String firstField, String secondField, int mode, byte[] extra) {
            // The layout matches buildPacket, except that extra is copied to offset 96 and the 1
            // and mode move to bytes 100 and 101. extra should be at most 4 bytes, because those
            // two bytes are written after the copy and replace its 5th and 6th bytes. More than 12
            // bytes overruns the array.
            byte[] packet = new byte[108];
            String.valueOf(extra);
            packet[0] = 10;
            System.arraycopy(firstField.getBytes(), 0, packet, 32, firstField.getBytes().length);
            System.arraycopy(secondField.getBytes(), 0, packet, 64, secondField.getBytes().length);
            System.arraycopy(extra, 0, packet, 96, extra.length);
            packet[100] = 1;
            packet[101] = (byte) mode;
            return packet;
        }

        public byte[] buildEmptyPacket() {
            // Only byte 0 is set, to 18; the other 107 bytes stay zero.
            byte[] packet = new byte[108];
            packet[0] = 18;
            return packet;
        }
    }

    public static class ShortPair {
        public short first;
        public short second;
        byte[] bytes = new byte[4];

        public static byte[] pack(short first, short second) {
            // The result is 8 bytes long, but only bytes 0 to 3 are filled: first at offset 0 and
            // second at offset 2, two bytes each from Packet.shortToByteArray_Little. Bytes 4 to 7
            // stay zero.
            byte[] packed = new byte[8];
            System.arraycopy(Packet.shortToByteArray_Little(first), 0, packed, 0, 2);
            System.arraycopy(Packet.shortToByteArray_Little(second), 0, packed, 2, 2);
            return packed;
        }

        public void unpack(byte[] data) {
            // This reads offsets 0 and 2, the same positions pack writes; data needs at least 4
            // bytes.
            this.first = Packet.byteArrayToShort_Little(data, 0);
            this.second = Packet.byteArrayToShort_Little(data, 2);
        }
    }

    public static class ResponseHeader {
        char type;
        int sequence;
        int length;
        char[] reserved = new char[3];
        char[] payload = new char[24];

        public void parseHeader(byte[] data) {
            // Casting a byte to char sign-extends, so a type byte of 0x80 or more becomes a char
            // from 0xFF80 up rather than 0x80 to 0xFF. Bytes 1 to 3 are skipped, and reading the
            // ints at offsets 4 and 8 requires at least 12 bytes of data.
            this.type = (char) data[0];
            this.sequence = Packet.byteArrayToInt_Little(data, 4);
            this.length = Packet.byteArrayToInt_Little(data, 8);
        }
    }
}
