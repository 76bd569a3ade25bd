/*
 * Field set keyed by c1_2 descriptors and stored in the a3_2 map a. b type-checks each value
 * against the field's kind before storing it. a() freezes the set once, first freezing any stored
 * l1_2 messages. clone rebuilds a fresh mutable set through b. equals and hashCode depend only on
 * the map.
 */
package com.google.android.gms.internal.play_billing;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class d1 {
    public static final int c;
    public final a3_2 a;
    public boolean b;

    static {
        c = 0;
        // An instance is built at class load and then dropped. Its constructor calls a() twice,
        // and the second call returns at once because b is already true.
        new d1(0);
    }

    public d1() {
        this.a = new a3_2(16);
    }

    public d1(int i) {
        this.a = new a3_2(0);
        a();
        a();
    }

    /**
     * The first three kinds (ordinals 0 to 2) need Integer, Long and Float, and ordinals 3 to 5
     * need Double, Boolean and String. Ordinal 6 takes a q0 or a byte array, 7 an Integer or an
     * n1_2, and 8 an n2_2. Any other ordinal rejects every value.
     */
    public static final void c(c1_2 descriptor, Object obj) {
        z3_2 fieldType = descriptor.a();
        Charset charset = t1_2.a;
        // A null value throws NullPointerException here, before any type check.
        obj.getClass();
        boolean matches = true;
        switch (fieldType.zza().ordinal()) {
            case 0:
                matches = obj instanceof Integer;
                break;
            case 1:
                matches = obj instanceof Long;
                break;
            case 2:
                matches = obj instanceof Float;
                break;
            case 3:
                matches = obj instanceof Double;
                break;
            case 4:
                matches = obj instanceof Boolean;
                break;
            case 5:
                matches = obj instanceof String;
                break;
            case 6:
                if (!(obj instanceof q0) && !(obj instanceof byte[])) {
                    matches = false;
                    break;
                }
                break;
            case 7:
                if (!(obj instanceof Integer) && !(obj instanceof n1_2)) {
                    matches = false;
                    break;
                }
                break;
            case 8:
                matches = obj instanceof n2_2;
                break;
            default:
                matches = false;
                break;
        }
        if (!matches) {
            // The message gives the field number, the expected Java type and the actual class, for
            // example a String passed to an Integer field.
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(descriptor.zza()), descriptor.a().zza(), obj.getClass().getName()));
        }
    }

    /**
     * Each l1_2 value in a.s is run through its class's schema from v2_2 and then has j() called.
     * After that the map's own a() runs. b makes any later call return at once.
     */
    public final void a() {
        if (this.b) {
            return;
        }
        for (int i = 0; i < this.a.s.size(); i++) {
            Map.Entry entry = (Map.Entry) this.a.s.get(i);
            if (entry.getValue() instanceof l1_2) {
                l1_2 message = (l1_2) entry.getValue();
                message.getClass();
                v2_2.c.a(message.getClass()).a(message);
                message.j();
            }
        }
        this.a.a();
        this.b = true;
    }

    public final void b(c1_2 descriptor, Object obj) {
        // A non-repeated field checks the value itself. A repeated field needs a List, which is
        // copied into a new ArrayList so later changes to the caller's list do not reach the set,
        // and every element is checked.
        if (!descriptor.b()) {
            c(descriptor, obj);
        } else {
            if (!(obj instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            ArrayList arrayList = new ArrayList();
            arrayList.addAll((List) obj);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                c(descriptor, arrayList.get(i));
            }
            obj = arrayList;
        }
        this.a.b(descriptor, obj);
    }

    @Override // java.lang.Object
    public final Object clone() {
        // The copy starts mutable, with b false, and every entry goes through b again, so its
        // types are rechecked and lists are copied.
        d1 fieldSet = new d1();
        for (int i = 0; i < this.a.s.size(); i++) {
            Map.Entry entry = (Map.Entry) this.a.s.get(i);
            fieldSet.b((c1_2) entry.getKey(), entry.getValue());
        }
        // Entries from a.s are copied first, then those from a.t. When a.t is empty the shared
        // d3_2.b is iterated instead.
        for (Map.Entry entry : this.a.t.isEmpty() ? d3_2.b : this.a.t.entrySet()) {
            fieldSet.b((c1_2) entry.getKey(), entry.getValue());
        }
        return fieldSet;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof d1)) {
            return false;
        }
        // b is ignored, so a frozen set and a mutable set with equal entries compare equal and
        // hash the same.
        return this.a.equals(((d1) obj).a);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.a.hashCode();
    }
}
