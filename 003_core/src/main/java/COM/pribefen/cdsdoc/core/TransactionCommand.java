package COM.pribefen.cdsdoc.core;

import java.util.Enumeration;

/*
 *  Runs, in order, the Commands held in arguments().
 */
public class TransactionCommand extends Command {
  /**
   * Runs in insertion order; an exception from one command stops the rest.
   */
  public void execute() {
    for (Enumeration e = arguments().elements(); e.hasMoreElements();)  {
      Command c = (Command)e.nextElement();
      c.execute();
    }
  }
}
