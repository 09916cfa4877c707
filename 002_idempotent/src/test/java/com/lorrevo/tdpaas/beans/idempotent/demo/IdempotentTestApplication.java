/*
 * Spring Boot test application whose PayService follows the idempotent pattern. It checks the
 * sequence number and replays a stored result if there is one. Otherwise it runs the step and then
 * stores its Receipt with update. Receipt is the stored output, and its Lombok equals lets tests
 * compare a replay with the first result.
 */
package com.lorrevo.tdpaas.beans.idempotent.demo;

import com.lorrevo.tdpaas.beans.idempotent.dto.AppCheckInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppDeleteInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppOutput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppUpdateInput;
import com.lorrevo.tdpaas.beans.idempotent.service.AppService;
import com.lorrevo.tdpaas.beans.idempotent.types.StateEnum;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.stereotype.Service;

/**
 * A small application that uses the idempotency service from its business method; AppConfig comes
 * in as an auto-configuration.
 */
@SpringBootApplication
public class IdempotentTestApplication {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Receipt {
        private String seqNo;
        private int run;
    }

    @Service
    public static class PayService {
        @Autowired
        private AppService appService;
        /** the business step; a failure deletes the record so that the caller may retry */
        Consumer<String> work = seqNo -> { };
        int runs;

        public Receipt pay(String seqNo) {
            AppCheckInput checkInput = new AppCheckInput();
            checkInput.setSeqNo(seqNo);
            checkInput.setInputPara(seqNo);
            AppOutput output = appService.check(checkInput);
            // Only state1 counts as a replay; any other state returned by check falls through and
            // runs the step.
            if (StateEnum.state1.getState().equals(output.getState())) {
                return (Receipt) output.getOutputPara();
            }
            try {
                work.accept(seqNo);
            } catch (RuntimeException e) {
                AppDeleteInput deleteInput = new AppDeleteInput();
                deleteInput.setSeqNo(seqNo);
                appService.delete(deleteInput);
                throw e;
            }
            // runs counts completed steps; the pre-increment makes the first receipt carry run 1.
            Receipt receipt = new Receipt(seqNo, ++runs);
            AppUpdateInput updateInput = new AppUpdateInput();
            updateInput.setSeqNo(seqNo);
            updateInput.setOutputPara(receipt);
            // update happens only after the step has succeeded, so an output is stored only for a
            // completed step; the receipt returned is the one just stored.
            appService.update(updateInput);
            return receipt;
        }
    }
}
