/*
 * Holds integer codes as plain interface constants: three top-level ad type values, plus three
 * nested groups of further codes with no behaviour of their own. No value appears twice across all
 * the groups.
 */
package unnamed;

public interface AdCodes {

    int AD_TYPE_NONE = 0X00;

    int AD_TYPE_A = 0X37;

    int AD_TYPE_B = 0X33;

    interface AdCodesGroupA {
        int STATE_A = 0X36;
        int STATE_B = 0X35;
        int STATE_C = 0X34;
    }

    /**
     * The number in each CODE_ name is the constant's decimal value written here in hex, so
     * CODE_16 is 0X10 and CODE_50 is 0X32. The same holds in the group below.
     */
    interface AdCodesGroupB {
        int CODE_05 = 0X05;
        int CODE_06 = 0X06;
        int CODE_07 = 0X07;
        int CODE_08 = 0X08;
        int CODE_09 = 0X09;
        int CODE_16 = 0X10;
        int CODE_17 = 0X11;
        int CODE_18 = 0X12;
        int CODE_19 = 0X13;
        int CODE_20 = 0X14;
        int CODE_25 = 0X19;
        int CODE_26 = 0X1A;
        int CODE_33 = 0X21;
        int CODE_50 = 0X32;
    }

    interface AdCodesGroupC {
        int CODE_01 = 0X01;
        int CODE_02 = 0X02;
        int CODE_03 = 0X03;
        int CODE_04 = 0X04;
        int CODE_10 = 0X0A;
        int CODE_11 = 0X0B;
        int CODE_13 = 0X0D;
        int CODE_14 = 0X0E;
        int CODE_15 = 0X0F;
        int CODE_21 = 0X15;
        int CODE_22 = 0X16;
        int CODE_23 = 0X17;
        int CODE_24 = 0X18;
        int CODE_34 = 0X22;
        int CODE_35 = 0X23;
        int CODE_36 = 0X24;
        int CODE_37 = 0X25;
        int CODE_38 = 0X26;
        int CODE_39 = 0X27;
        int CODE_40 = 0X28;
        int CODE_41 = 0X29;
        int CODE_42 = 0X2A;
        int CODE_43 = 0X2B;
        int CODE_44 = 0X2C;
        int CODE_45 = 0X2D;
        int CODE_46 = 0X2E;
        int CODE_47 = 0X2F;
        int CODE_48 = 0X30;
        int CODE_49 = 0X31;
        int CODE_56 = 0X38;
        int CODE_57 = 0X39;
    }

}
