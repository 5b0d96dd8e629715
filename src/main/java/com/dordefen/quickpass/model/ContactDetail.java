/*
 * Wraps one contact in a public, mutable field named contact.
 */
package com.dordefen.quickpass.model;

public class ContactDetail {
    public Contact.ContactsBean contact;
}
