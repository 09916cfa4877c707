/*
 * Runs the Spring Boot test application and calls PayService.pay with a fresh random key in each
 * test. It then reads the idempotency record directly through SIdempotentService to see what
 * check, update and delete left behind. PayService is a shared singleton whose runs counter and
 * work step persist between tests, so each test reads runs before calling and restores work
 * afterwards.
 */
package com.lorrevo.tdpaas.beans.idempotent.demo;

import com.lorrevo.tdpaas.beans.idempotent.demo.IdempotentTestApplication.PayService;
import com.lorrevo.tdpaas.beans.idempotent.demo.IdempotentTestApplication.Receipt;
import com.lorrevo.tdpaas.beans.idempotent.po.SIdempotentPO;
import com.lorrevo.tdpaas.beans.idempotent.service.SIdempotentService;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest
class AppServiceTest {

    @Autowired
    private PayService payService;

    @Autowired
    private SIdempotentService sIdempotentService;

    @Test
    void firstCallRunsAndTheSameKeyIsReplayed() {
        String seqNo = UUID.randomUUID().toString();
        int runs = payService.runs;
        Receipt first = payService.pay(seqNo);
        assertThat(first.getRun()).isEqualTo(runs + 1);
        SIdempotentPO row = sIdempotentService.selectOne(seqNo, PayService.class.getName(), "pay");
        assertThat(row.getTxStCd()).isEqualTo("1");
        assertThat(row.getOutputTpCl()).isEqualTo(Receipt.class.getName());

        // The replay returns an equal Receipt (Lombok equals) while runs stays the same, which
        // shows the step did not run again.
        assertThat(payService.pay(seqNo)).isEqualTo(first);
        assertThat(payService.runs).isEqualTo(runs + 1);
    }

    @Test
    void sameKeyInProgressIsRefusedAndDeleteAllowsAFreshCall() {
        String seqNo = UUID.randomUUID().toString();
        // The step calls pay again with the same key. The inner check finds the record still in
        // progress and throws before its own try, so only the outer pay deletes the record and
        // rethrows.
        payService.work = payService::pay;
        try {
            assertThatThrownBy(() -> payService.pay(seqNo)).hasMessageContaining("正在处理中");
        } finally {
            payService.work = s -> { };
        }
        assertThat(sIdempotentService.selectOne(seqNo, PayService.class.getName(), "pay")).isNull();

        int runs = payService.runs;
        assertThat(payService.pay(seqNo).getRun()).isEqualTo(runs + 1);
    }
}
