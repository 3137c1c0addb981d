/*
 * Keeps every view that this ConstraintLayout helper references at the helper's own alpha.
 * updatePreLayout looks each referenced id up in the parent layout, stores the views it finds and
 * gives them the current alpha, and later setAlpha calls pass the new value on to the stored
 * views.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

public class AlphaGroup extends ConstraintHelper
{
	public AlphaGroup(Context context)
	{
		super(context);
	}

	public AlphaGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlphaGroup(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}


   /**
    * A set, so repeated pre-layout passes store each view once.
    */
   private HashSet<View> mViews = new HashSet<>();

   @Override
   public void setAlpha(float alpha)
   {
      super.setAlpha(alpha);
      // If a superclass constructor calls setAlpha, this field's initializer has not run yet and
      // it is still null.
      if (mViews != null)
         for (View view : mViews)
            view.setAlpha(alpha);
   }

   @Override
   public void updatePreLayout(ConstraintLayout container)
   {
      float alpha = getAlpha();
      for (int i = 0; i < mCount; i++) // mCount is a data member of ConstraintHelper
      {
         View view = container.getViewById(mIds[i]); // mIds is a data member of ConstraintHelper
         if (view != null)
         {
            mViews.add(view);
            view.setAlpha(alpha);
         }
      }
   }
}
