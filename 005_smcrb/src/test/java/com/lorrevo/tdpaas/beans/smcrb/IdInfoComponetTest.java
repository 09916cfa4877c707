/*
 * Feeds identity numbers to IdInfoComponet.parse through a one-field input and checks the
 * birthday, age and sex it returns. Expected ages come from Period.between against today, so the
 * tests hold on whatever day they run.
 */
package com.lorrevo.tdpaas.beans.smcrb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseInput;
import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseOutput;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.Test;

class IdInfoComponetTest {

    private static IdInfoComponetParseOutput parse(String certId) {
        IdInfoComponetParseInput input = new IdInfoComponetParseInput();
        input.setCertId(certId);
        return new IdInfoComponet().parse(input);
    }

    @Test
    void parsesEighteenDigitNumbersOfAManAndAWoman() {
        LocalDate today = LocalDate.now();
        // Characters 7 to 14, 19900307, give the birthday. The seventeenth character, 3 here and 2
        // in the next number, is what differs between the man and the woman.
        IdInfoComponetParseOutput man = parse("110101199003071234");
        assertEquals("1990-03-07", man.getBirthDay());
        assertEquals(Period.between(LocalDate.of(1990, 3, 7), today).getYears(), man.getAge());
        assertEquals("男", man.getSex());

        IdInfoComponetParseOutput woman = parse("11010119851224002X");
        assertEquals("1985-12-24", woman.getBirthDay());
        assertEquals(Period.between(LocalDate.of(1985, 12, 24), today).getYears(), woman.getAge());
        assertEquals("女", woman.getSex());
    }

    @Test
    void birthdayStillToComeThisYearCountsOneYearLess() {
        // Uses the month and day of tomorrow in the year 1990, so the birthday has usually not yet
        // come this year and Period yields one year fewer than the difference of the years.
        LocalDate birth = LocalDate.now().plusDays(1).withYear(1990);
        IdInfoComponetParseOutput output = parse("110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "1234");
        assertEquals(Period.between(birth, LocalDate.now()).getYears(), output.getAge());
    }

    @Test
    void fifteenDigitNumberSetsNothing() {
        // A 15-digit number is not parsed at all, so every output field stays null.
        IdInfoComponetParseOutput output = parse("110101900307123");
        assertNull(output.getBirthDay());
        assertNull(output.getAge());
        assertNull(output.getSex());
    }
}
