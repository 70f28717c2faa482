/*
 * Stand-in for the presentation space of the emulator core (the host screen of a session),
 * which is not in this code. It is used only as a type.
 */
package com.ibm.eNetwork.ECL;

public class ECLPS {
}
