/*
 * Runs a Spring Boot application with no web server that performs one transfer keyed by a sequence
 * number. TransferService asks AppService.check about the number first. A check in state1 returns
 * the stored Receipt; any other state performs the transfer, then stores the Receipt with
 * AppService.update. main sets up the datasource and schema script as default properties, runs one
 * transfer and prints the receipt before closing the context.
 */
package com.lorrevo.tdpaas.examples.idempotent;

import com.lorrevo.tdpaas.beans.idempotent.dto.AppCheckInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppOutput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppUpdateInput;
import com.lorrevo.tdpaas.beans.idempotent.service.AppService;
import com.lorrevo.tdpaas.beans.idempotent.types.StateEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Service;

/**
 * A Spring Boot program whose transfer is made idempotent by the sequence number given as the
 * argument: the first run does the transfer, a second run with the same number replays its result.
 * Database settings may be overridden with -Dspring.datasource.url=... and the like.
 */
@SpringBootApplication
public class IdempotentExample {

    /**
     * The transfer's result, kept through update so a repeated call gets it back; doneAt is the
     * epoch-millisecond time of the first run.
     */
    public static class Receipt {
        private String seqNo;
        private long doneAt;

        public String getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public long getDoneAt() {
            return doneAt;
        }

        public void setDoneAt(long doneAt) {
            this.doneAt = doneAt;
        }
    }

    @Service
    public static class TransferService {
        @Autowired
        private AppService appService;

        public Receipt transfer(String seqNo) {
            AppCheckInput checkInput = new AppCheckInput();
            checkInput.setSeqNo(seqNo);
            // The sequence number is passed both as the key and as the input parameter for the
            // check.
            checkInput.setInputPara(seqNo);
            AppOutput output = appService.check(checkInput);
            System.out.println("check: state " + output.getState() + " " + output.getMsg());
            // Only state1 counts as done before. Any other state, whatever its message, lets the
            // transfer run.
            if (StateEnum.state1.getState().equals(output.getState())) {
                // The stored output parameter is cast straight back to Receipt, so doneAt shows
                // the first run's time.
                return (Receipt) output.getOutputPara();
            }
            Receipt receipt = new Receipt();
            receipt.setSeqNo(seqNo);
            receipt.setDoneAt(System.currentTimeMillis());
            System.out.println("transfer " + seqNo + " done");
            AppUpdateInput updateInput = new AppUpdateInput();
            updateInput.setSeqNo(seqNo);
            updateInput.setOutputPara(receipt);
            // The update's state is only printed. The new receipt is returned whatever that state
            // is.
            output = appService.update(updateInput);
            System.out.println("update: state " + output.getState() + " " + output.getMsg());
            return receipt;
        }
    }

    public static void main(String[] args) {
        // Without an argument every run uses the same number, so runs after the first replay.
        String seqNo = args.length > 0 ? args[0] : "example-0001";
        // Values set through properties are defaults, so -D settings take precedence.
        // spring.sql.init.mode=always runs the schema script at every start. The try block closes
        // the context after the single transfer.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(IdempotentExample.class)
                .properties("spring.main.web-application-type=none", "spring.main.banner-mode=off",
                        "logging.level.root=WARN", "mybatis-plus.global-config.banner=false",
                        "spring.datasource.url=jdbc:mariadb://localhost:3306/tdpaas",
                        "spring.datasource.username=tdpaas", "spring.datasource.password=tdpaas",
                        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/s_idempotent.sql")
                .run(args)) {
            Receipt receipt = context.getBean(TransferService.class).transfer(seqNo);
            System.out.println("receipt: seqNo " + receipt.getSeqNo() + ", done at " + receipt.getDoneAt());
        }
    }
}
