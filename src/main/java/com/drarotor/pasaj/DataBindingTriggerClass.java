package com.drarotor.pasaj;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is used to trigger Data Binding annotation processing.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
