/*
 * Body holding the list of room IDs to delete.
 */
package com.Player.web.request;

import java.util.List;

public class RequestDeleteRoomsBody {
    
    public List<String> ids;
}
