package brinoria.tnpsc;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the app's Tamil text, stored in the Bamini font encoding (Latin letters drawn as Tamil
 * glyphs by the Bamini font), into Unicode Tamil for sharing and reports. Bamini writes the
 * vowel signs ெ ே ை before their consonant; Unicode puts them after it.
 */
public final class CodetoTamilUtil {
    private static final Map<String, String> GLYPHS = new HashMap<>();
    private static final String CONSONANTS = "கஙசஞடணதநபமயரலவழளறனஜஷஸஹ";

    static {
        String[] table = {
                // independent vowels and aytham
                "m", "அ", "M", "ஆ", ",", "இ", "<", "ஈ", "c", "உ", "C", "ஊ", "v", "எ", "V", "ஏ", "I", "ஐ",
                "x", "ஒ", "X", "ஓ", "xs", "ஔ", "/", "ஃ",
                // consonants
                "f", "க", "q", "ங", "r", "ச", "Q", "ஞ", "l", "ட", "z", "ண", "j", "த", "e", "ந", "g", "ப",
                "k", "ம", "a", "ய", "u", "ர", "y", "ல", "t", "வ", "o", "ழ", "s", "ள", "w", "ற", "d", "ன",
                "[", "ஜ", "\\", "ஷ", "]", "ஸ", "`", "ஹ", "=", "ஸ்ரீ",
                // vowel signs that follow their consonant, and the ர் ligature
                "h", "ா", "p", "ி", "P", "ீ", ";", "்", "H", "ர்",
                // consonants with u (ு) and uu (ூ) drawn as one glyph
                "F", "கு", "R", "சு", "L", "டு", "Z", "ணு", "J", "து", "E", "நு", "G", "பு", "K", "மு",
                "A", "யு", "U", "ரு", "Y", "லு", "T", "வு", "O", "ழு", "S", "ளு", "W", "று", "D", "னு",
                "$", "கூ", "R+", "சூ", "@", "டூ", "Z}", "ணூ", "J}", "தூ", "E}", "நூ", "G+", "பூ", "K}", "மூ",
                "A+", "யூ", "&", "ரூ", "Y}", "லூ", "T+", "வூ", "O}", "ழூ", "S}", "ளூ", "W}", "றூ", "D}", "னூ",
                // டி and டீ are single glyphs
                "b", "டி", "B", "டீ",
        };
        for (int i = 0; i < table.length; i += 2) GLYPHS.put(table[i], table[i + 1]);
    }

    private CodetoTamilUtil() {
    }

    /** font: the encoding of text; 0 is Bamini, the only one the app stores. */
    public static String convertToTamil(int font, String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            // a prefix sign: n ெ, N ே, i ை, then the consonant it belongs to
            if ((ch == 'n' || ch == 'N' || ch == 'i') && i + 1 < text.length()) {
                String consonant = glyph(text, i + 1);
                if (consonant != null && CONSONANTS.indexOf(consonant.charAt(0)) >= 0 && consonant.length() == 1) {
                    int next = i + 1 + keyLength(text, i + 1);
                    char after = next < text.length() ? text.charAt(next) : 0;
                    out.append(consonant);
                    if (ch != 'i' && after == 'h') {
                        out.append(ch == 'n' ? "ொ" : "ோ");
                        next++;
                    } else if (ch == 'n' && after == 's' && (next + 1 >= text.length() || ";hpP".indexOf(text.charAt(next + 1)) < 0)) {
                        out.append("ௌ");
                        next++;
                    } else {
                        out.append(ch == 'n' ? "ெ" : ch == 'N' ? "ே" : "ை");
                    }
                    i = next;
                    continue;
                }
            }
            String g = glyph(text, i);
            if (g != null) {
                out.append(g);
                i += keyLength(text, i);
            } else {
                out.append(ch);
                i++;
            }
        }
        return out.toString();
    }

    private static int keyLength(String text, int at) {
        if (at + 1 < text.length() && GLYPHS.containsKey(text.substring(at, at + 2))) return 2;
        return 1;
    }

    private static String glyph(String text, int at) {
        if (at + 1 < text.length()) {
            String two = GLYPHS.get(text.substring(at, at + 2));
            if (two != null) return two;
        }
        return GLYPHS.get(text.substring(at, at + 1));
    }
}
