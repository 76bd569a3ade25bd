package textutil;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns text typed in the Bamini font encoding (Latin keys drawn as Tamil glyphs, the font the
 * notifications are shown in) into Tamil Unicode, for copying and sharing.
 */
public final class BaminiConverter {
    /** Bamini writes the vowel signs ெ, ே and ை before their consonant; Unicode writes them after. */
    private static final char SIGN_E = '\uE001', SIGN_EE = '\uE002', SIGN_AI = '\uE003';

    private static final Map<String, String> GLYPHS = new HashMap<>();

    static {
        String[] table = {
                // vowels
                "m", "அ", "M", "ஆ", ",", "இ", "<", "ஈ", "c", "உ", "C", "ஊ", "v", "எ", "V", "ஏ",
                "I", "ஐ", "x", "ஒ", "X", "ஓ", "/", "ஃ",
                // consonants
                "f", "க", "q", "ங", "r", "ச", "Q", "ஞ", "l", "ட", "z", "ண", "j", "த", "e", "ந",
                "g", "ப", "k", "ம", "a", "ய", "u", "ர", "y", "ல", "t", "வ", "o", "ழ", "s", "ள",
                "w", "ற", "d", "ன", "[", "ஜ", "\\", "ஷ", "]", "ஸ", "`", "ஹ", "=", "ஸ்ரீ",
                // vowel signs that follow the consonant
                "h", "ா", "p", "ி", "P", "ீ", ";", "்",
                // consonants joined with u and uu
                "F", "கு", "$", "கூ", "R", "சு", "#", "சூ", "B", "டு", "L", "டூ", "Z", "ணு",
                "J", "து", "E", "நு", "G", "பு", "K", "மு", "A", "யு", "U", "ரு", "Y", "லு",
                "T", "வு", "O", "ழு", "%", "ழூ", "S", "ளு", "W", "று", "D", "னு",
        };
        for (int i = 0; i < table.length; i += 2) {
            GLYPHS.put(table[i], table[i + 1]);
        }
    }

    public static String convert(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String glyph = GLYPHS.get(String.valueOf(c));
            if (c == 'n') {
                out.append(SIGN_E);
            } else if (c == 'N') {
                out.append(SIGN_EE);
            } else if (c == 'i') {
                out.append(SIGN_AI);
            } else if ((c == '+' || c == '}') && out.length() > 0 && out.charAt(out.length() - 1) == 'ு') {
                // "+" and "}" lengthen the u glyph before them to uu.
                out.setCharAt(out.length() - 1, 'ூ');
            } else if (glyph != null) {
                out.append(glyph);
            } else {
                out.append(c);
            }
        }
        return reorder(out.toString());
    }

    /** Moves each prefixed sign after its consonant, joining ெ/ே + ா into ொ/ோ and ெ + ள into ௌ. */
    private static String reorder(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean prefix = c == SIGN_E || c == SIGN_EE || c == SIGN_AI;
            if (!prefix) {
                out.append(c);
                continue;
            }
            if (i + 1 >= s.length() || !isConsonant(s.charAt(i + 1))) {
                // A sign with no consonant after it stands as it is.
                out.append(c == SIGN_E ? 'ெ' : c == SIGN_EE ? 'ே' : 'ை');
                continue;
            }
            out.append(s.charAt(i + 1));
            char next = i + 2 < s.length() ? s.charAt(i + 2) : 0;
            if (c == SIGN_AI) {
                out.append('ை');
                i += 1;
            } else if (next == 'ா') {
                out.append(c == SIGN_E ? 'ொ' : 'ோ');
                i += 2;
            } else if (c == SIGN_E && next == 'ள'
                    && !(i + 3 < s.length() && s.charAt(i + 3) >= 'ா' && s.charAt(i + 3) <= '்')) {
                out.append('ௌ');
                i += 2;
            } else {
                out.append(c == SIGN_E ? 'ெ' : 'ே');
                i += 1;
            }
        }
        return out.toString();
    }

    private static boolean isConsonant(char c) {
        return c >= 'க' && c <= 'ஹ';
    }
}
