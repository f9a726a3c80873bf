package unnamed;

/**
 * The app's hidden-string call. The strings stay hidden: each method hands back its first argument
 * unchanged; there is no key and no decoding here.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String data, String key) {
        return data;
    }

    public static String decrypt(String data, String key) {
        return data;
    }

    public static String xorDecrypt(String data, String key) {
        return data;
    }
}
