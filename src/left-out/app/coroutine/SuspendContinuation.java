/*
 * Lets ClickDispatcher.processEntries pause and resume, keeping its working values in public
 * fields across a suspension.
 */
package app.coroutine;

import coroutines.ContinuationBase;
import data.DataEntry;
import handlers.HandlerRef;

import java.util.Iterator;
import java.util.Map;

// Holds the suspended state of ClickDispatcher.processEntries between resumptions.
public final class SuspendContinuation extends ContinuationBase {
   public Map sourceMap;
   public Iterator iterator;
   public DataEntry entry;
   public HandlerRef handlerRef;
   public Map targetMap;
   public Object current;
   public Object result;
   public int state;
   public final ClickDispatcher owner;

   public SuspendContinuation(ClickDispatcher owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state while keeping the lower bits, then re-enters processEntries with
      // this object and returns its value unchanged.
      this.state |= Integer.MIN_VALUE;
      return this.owner.processEntries(this);
   }
}
