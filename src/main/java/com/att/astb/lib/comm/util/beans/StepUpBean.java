package com.att.astb.lib.comm.util.beans;

import java.io.Serializable;

/** A step-up sign-in request handed to the login screen. */
public class StepUpBean implements Serializable {
}
