package com.lorrevo.tdpaas.beans.smcrb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseInput;
import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseOutput;
import java.util.Calendar;
import org.junit.jupiter.api.Test;

class IdInfoComponetTest {

    private static IdInfoComponetParseOutput parse(String certId) {
        IdInfoComponetParseInput input = new IdInfoComponetParseInput();
        input.setCertId(certId);
        return new IdInfoComponet().parse(input);
    }

    @Test
    void parsesEighteenDigitNumbersOfAManAndAWoman() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        IdInfoComponetParseOutput man = parse("110101199003071234");
        assertEquals("1990-03-07", man.getBirthDay());
        assertEquals(year - 1990, man.getAge());
        assertEquals("男", man.getSex());

        IdInfoComponetParseOutput woman = parse("11010119851224002X");
        assertEquals("1985-12-24", woman.getBirthDay());
        assertEquals(year - 1985, woman.getAge());
        assertEquals("女", woman.getSex());
    }

    @Test
    void fifteenDigitNumberSetsNothing() {
        IdInfoComponetParseOutput output = parse("110101900307123");
        assertNull(output.getBirthDay());
        assertNull(output.getAge());
        assertNull(output.getSex());
    }
}
