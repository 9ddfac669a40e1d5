/*
 * Keeps a process-wide debug switch and program name in static fields. print() writes the message,
 * prefixed with "program: " when a name is set, and println() adds a newline; both do nothing
 * while debugging is off.
 */
package COM.pribefen.cdsdoc.core;

/*
 *  Writes a message to standard output if on, otherwise does nothing.
 */
public class Debug {
  private static boolean debugOn_;
  private static String program_;

  public static boolean debugOn()  {
    return debugOn_;
  }

  public static void debugOn(boolean c)  {
    debugOn_ = c;
  }

  public static String program()  {
    return program_;
  }

  public static void program(String c)  {
    program_ = c;
  }

  public static void printMsg(String arg)  {
    Debug.println(arg);
  }
  
  public static void println(String arg)  {
    if (debugOn() == false)  {
      return;
    }
    Debug.print(arg);
    System.out.println("");
  }

  public static void print(String arg)  {
    if (debugOn() == false)  {
      return;
    }
    if (program() != null)  {
      System.out.print(program() + ": ");
    }
    System.out.print(arg);
  }
}
