package com.drarotor.pasaj.content.edit.image.utils;

/**
 * The tasks call this from onPostExecute with their typed result.
 */
public interface TaskCallback<T>
{
	public abstract void onTaskDone(T result);
}
