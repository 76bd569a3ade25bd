/*
 * Lenient string formatting that never throws from an argument's toString. It first replaces each
 * argument in the array with its string form. It then merges the arguments into the template and
 * appends any left over in square brackets.
 */
package com.google.android.gms.internal.play_billing;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class c_2 {
    /**
     * The caller's objArr is overwritten in place with the string forms. A null objArr throws at
     * the length check.
     */
    public static String a(String str, Object... objArr) {
        int index;
        int start;
        StringBuilder sb;
        int next = 0;
        while (true) {
            index = next;
            if (index < objArr.length) {
                Object obj = objArr[index];
                if (obj == null) {
                    // A null argument becomes the text "null" instead of failing.
                    obj = "null";
                } else {
                    try {
                        obj = obj.toString();
                    } catch (Exception e) {
                        // The identity form, class name plus "@" plus the hex identity hash,
                        // avoids calling toString again after it has just failed.
                        String concat = Fragments.DialogStyler.concat3(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(concat), e);
                        // The failure is logged at WARNING, and the argument becomes text like
                        // "<ClassName@1a2b threw java.lang.IllegalStateException>".
                        obj = Fragments.StringHelper.concat5("<", concat, " threw ", e.getClass().getName(), ">");
                    }
                }
                objArr[index] = obj;
                next = index + 1;
            } else {
                // The starting capacity allows 16 chars per argument plus the template length. For
                // 2 arguments and a 10-char template that is 42.
                StringBuilder buffer = new StringBuilder((objArr.length << 4) + str.length());
                int argIndex = 0;
                start = 0;
                while (true) {
                    sb = buffer;
                    if (argIndex >= objArr.length || (index = str.indexOf("", start)) == -1) {
                        break;
                    }
                    buffer = sb;
                    buffer.append(str, start, index);
                    buffer.append(objArr[argIndex]);
                    start = index + 2;
                    argIndex++;
                }
                // Whatever template text is left after the last substitution is copied unchanged.
                sb.append(str, start, str.length());
                // Arguments the template had no room for are appended in brackets. Extras a and b
                // produce " [a, b]".
                if (argIndex < objArr.length) {
                    sb.append(" [");
                    sb.append(objArr[argIndex]);
                    for (int rest = argIndex + 1; rest < objArr.length; rest++) {
                        sb.append(", ");
                        sb.append(objArr[rest]);
                    }
                    sb.append(']');
                }
                return sb.toString();
            }
        }
    }
}
