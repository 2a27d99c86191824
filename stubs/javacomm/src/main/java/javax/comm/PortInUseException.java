/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

/**
 * The port could not be opened: another owner holds it.
 */
public class PortInUseException extends Exception {
}
