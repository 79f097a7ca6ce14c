/*
 * Runs the VFatalErrorPassword program on a twelve-digit passcode and checks the single line it
 * prints to standard error.
 */
package com.cytelin.ui.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The program VFatalErrorPassword: the unlock password of a passcode.
 */
public class VFatalErrorPasswordTest {

  @Test
  public void printsTheLettersOfTheSumOfTheThreeGroupsOfFourDigits() {
    // Standard error is captured and restored in finally, so a throwing main cannot leave later
    // tests writing into the buffer.
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try {
      // 1234 + 5678 + 9012 = 15924
      VFatalErrorPassword.main(new String[] {"123456789012"});
    }
    finally {
      System.setErr(err);
    }
    // trim drops surrounding whitespace such as a line end.
    assertEquals("Password is BFJCE", printed.toString().trim());
  }
}
