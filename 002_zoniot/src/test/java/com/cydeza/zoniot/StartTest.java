/*
 * Checks that, once the context has started, the executor can look up each expected job handler by
 * name. It also checks that the test handler writes to its job log the shard index and total it
 * finds for the run.
 */
package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.util.ShardingUtil;

import org.junit.jupiter.api.Test;

class StartTest extends ProgramTest {

    @Test
    void everyHandlerIsRegisteredWithTheExecutor() {
        // Sixteen names. A missing registration fails with that name as the assertion message.
        for (String name : new String[]{"meterReadJobHandler", "testJobHandler", "clearWaterMeterErrorDaysJob",
                "waterMigrateJobHandler", "statLastDayReadRateByBuildingJobHandler",
                "statLast7DayReadRateByBuildingJobHandler", "statLast15DayReadRateByBuildingJobHandler",
                "statLastMonthReadRateByBuildingJobHandler", "statLastDayUnReadMeterByBuildingJobHandler",
                "statLast7DayUnReadMeterByBuildingJobHandler", "statLast15DayUnReadMeterByBuildingJobHandler",
                "statLastMonthUnReadMeterByBuildingJobHandler", "statLastDayReadRateByConcentratorJobHandler",
                "statLast7DayReadRateByConcentratorJobHandler", "statLast15DayReadRateByConcentratorJobHandler",
                "statLastMonthReadRateByConcentratorJobHandler"}) {
            assertNotNull(XxlJobExecutor.loadJobHandler(name), name);
        }
    }

    @Test
    void testJobHandlerLogsItsShard() throws Exception {
        // Index 1 of 3 is set before the run, the way a sharded trigger supplies it, so the log
        // line can be matched exactly.
        ShardingUtil.setShardingVo(new ShardingUtil.ShardingVO(1, 3));
        assertTrue(runHandler("testJobHandler", "").contains("index = 1, total = 3"));
    }
}
