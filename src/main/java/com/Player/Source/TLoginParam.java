/*
 * Empty serializable class that declares no fields or methods of its own.
 */
package com.Player.Source;

import java.io.Serializable;

public class TLoginParam implements Serializable {
}
