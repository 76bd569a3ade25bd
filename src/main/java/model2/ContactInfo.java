/*
 * Serializable holder of a contact's name, phone and email as public strings.
 */
package model2;

import java.io.Serializable;

public final class ContactInfo implements Serializable {
    public String name;

    public String phone;

    public String email;
}
