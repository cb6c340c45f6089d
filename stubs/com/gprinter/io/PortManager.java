// Stand-in for the GP printer SDK's PortManager, used here only as a field's type.
package com.gprinter.io;

public abstract class PortManager {
}
