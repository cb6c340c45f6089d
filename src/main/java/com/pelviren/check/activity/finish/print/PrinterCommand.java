/*
 * Names three printer command languages as constants with no behavior of their own.
 */
package com.pelviren.check.activity.finish.print;

public enum PrinterCommand {
	ESC,
	TSC,
	CPCL;
}
