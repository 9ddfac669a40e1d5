package COM.pribefen.cdsdoc.core;

import java.util.Vector;

/*
 *  Base class of the commands.  Extending classes are named
 *  "<Name>Command" so that Commandline can find them by name.
 */
public abstract class Command {
  private Object receiver_;
  private Vector arguments_;
  
  /*
   *  receiver is the object the command acts on.
   */
  protected Object receiver(){
    return receiver_;
  }
  public void receiver(Object r) {
    receiver_ = r;
  }
  public Vector arguments()  {
    return arguments_;
  }
  protected void arguments(Vector a)  {
    arguments_ = a;
  }
  /**
   * Commandline creates commands through this constructor by reflection, so extending classes need
   * a public constructor taking one Object.
   */
  public Command(Object receiver)  {
    receiver(receiver);
    this.initialize();
  }
  public Command()  {
    this.initialize();
  }
  private void initialize()  {
    arguments(new Vector());
  }
  /*
   *  All arguments added as Objects, thus leaving no 
   *  assumptions as to the nature of the Object.
   */
  public void addArgument(Object a)  {
    arguments().addElement(a);
  }
  public abstract void execute();
}
