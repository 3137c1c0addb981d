package com.drarotor.pasaj.messaging.contacts;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Contact;

import org.json.JSONArray;

/**
 * Request class for the contacts to handle request sending
 */
public class ContactsRequest extends WebSocketBaseRequest
{
    /**
     * Instantiates an instance of the request and initializes listeners
     * @param presenter the presenter to communicate with
     */
    public ContactsRequest(ContactsContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * Sends phone book information to server
     * @param numbers the contact number information
     */
    public void sendPhoneBook(JSONArray numbers) {
        // numbers holds one comma-joined string per contact. It is empty when the contacts
        // permission is missing.
        send(Contact.sendPhoneBook(numbers));
    }
}
