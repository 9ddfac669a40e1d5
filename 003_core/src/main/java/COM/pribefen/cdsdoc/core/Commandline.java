package COM.pribefen.cdsdoc.core;

import java.lang.reflect.Constructor;

public class Commandline {
  private static final String Default = "default";
  /*
   *  The name of the package that contains the command classes.
   *  If it is empty, the class names get no leading package name.
   */
  private static String CallingPackage = "";
  private Object receiver_;
  private TransactionCommand transaction_;
  private Object receiver() {
    return receiver_;
  }
  private void receiver(Object r) {
    receiver_ = r;
  }
  private TransactionCommand transaction() {
    return transaction_;
  }
  private void transaction(TransactionCommand d) {
    transaction_ = d;
  }
  /**
   * CallingPackage keeps whatever value it last had, and is empty until a two-argument
   * Commandline sets it.
   */
  public Commandline(Object receiver) {
    receiver(receiver);
    initialize();
  }
  public Commandline(Object receiver, String callingPackage) {
    receiver(receiver);
    // CallingPackage is static, so this changes class lookup for every Commandline.
    this.CallingPackage = callingPackage;
    initialize();
  }
  private void initialize() {
    transaction(new TransactionCommand());
  }
  
  public void parse(String n[]) throws Exception {
    /*
     *  If there are no commandline arguments, run the default command.
     */
    Command cmd = null;
    // With no arguments, "default" resolves to "DefaultCommand".
    if (n.length == 0)  {
      cmd = this.createCommand(Default);
      transaction().addArgument(cmd);
      return;
    }
    for (int i = 0; i < n.length; i++)  {
      // Ensure the first dash.
      if (n[i].startsWith("-") == false)  {
        throw new IllegalArgumentException(
          "Illegal commandline argument: "
          + n[i]
        );
      }
      /*
       *  Skip the first dash, then create the commandline object.
       */
      cmd = this.createCommand(n[i].substring(1));
      /*
       *  If the next word has no dash as the first character, it is
       *  the argument of this command, so add it to the commandline
       *  object with addArgument().
       */
      if (
        ((i + 1) < n.length) 
        && ((n[i+1].startsWith("-")) == false)
      )  {
        // A command takes at most one argument. A following word that starts with "-" is read as
        // the next command instead.
        cmd.addArgument(n[++i]);
      }
      // Commands are only queued here; nothing runs until runCommands().
      transaction().addArgument(cmd);
    }
  }
  /*
   *  Builds the class name "<package>.<Arg>Command" and creates it
   *  with the receiver as the constructor argument.
   */
  private Command createCommand(String arg) throws Exception {
    // Upper-cases the first letter after the package. For example, package "a.b" and arg "list"
    // give "a.b.ListCommand". A bare "-" leaves arg empty, so charAt() throws. A missing class or
    // constructor is thrown out of parse().
    String callPackage = "";
    if (this.CallingPackage.length() > 0)  {
      callPackage = CallingPackage + ".";
    } 
    StringBuffer buffer 
      = new StringBuffer(callPackage + arg);
    buffer.setCharAt(
      callPackage.length(), 
      Character.toUpperCase(
        buffer.charAt(callPackage.length())
      )
    );
    Class clazz = Class.forName(buffer.toString() + "Command");
    Class parmTypes[] = new Class[1];
    parmTypes[0] = Object.class;
    Constructor constructor = clazz.getConstructor(parmTypes);
    Object parms[] = new Object[1];
    parms[0] = receiver();
    // Exceptions thrown inside the command's constructor arrive wrapped in
    // InvocationTargetException.
    Object obj = constructor.newInstance(parms);
    return (Command)obj;
  }
  public void runCommands() {
    transaction().execute();
  }
}
