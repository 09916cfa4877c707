/*
 * Puts the first argument into a parse input as the certificate number and passes it to
 * IdInfoComponet.parse. It then prints the birth day, age and sex from the output.
 */
package com.lorrevo.tdpaas.examples;

import com.lorrevo.tdpaas.beans.smcrb.IdInfoComponet;
import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseInput;
import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseOutput;

/**
 * Parses the ID number given as the argument.
 */
public class IdExample {

    public static void main(String[] args) {
        IdInfoComponetParseInput input = new IdInfoComponetParseInput();
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any parsing.
        input.setCertId(args[0]);
        IdInfoComponetParseOutput output = new IdInfoComponet().parse(input);
        System.out.println("birthDay=" + output.getBirthDay() + " age=" + output.getAge() + " sex=" + output.getSex());
    }
}
