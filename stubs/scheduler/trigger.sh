#!/usr/bin/env bash
# Stand-in for the scheduling centre: triggers one handler on the executor, as the centre does,
# waits for the run to end and prints its job log.
# Usage: trigger.sh HANDLER [PARAM] [SHARD_INDEX SHARD_TOTAL]
# Settings: EXECUTOR (default http://127.0.0.1:9999), ACCESS_TOKEN (default zoniot, as
# xxl.job.accessToken), JOB_ID (default 1), WAIT_SECONDS (default 600).
set -eu
handler=${1:?usage: trigger.sh HANDLER [PARAM] [SHARD_INDEX SHARD_TOTAL]}
param=${2:-}
index=${3:-0}
total=${4:-1}
executor=${EXECUTOR:-http://127.0.0.1:9999}
token=${ACCESS_TOKEN:-zoniot}
log_id=$(date +%s%N | cut -c1-13)

post() { # path json
  curl -sS -X POST -H "Content-Type: application/json" -H "XXL-JOB-ACCESS-TOKEN: $token" -d "$2" "$executor$1"
}

trigger=$(python3 -c 'import json,sys; print(json.dumps({"jobId": int(sys.argv[1]), "executorHandler": sys.argv[2],
  "executorParams": sys.argv[3], "executorBlockStrategy": "SERIAL_EXECUTION", "executorTimeout": 0,
  "logId": int(sys.argv[4]), "logDateTime": int(sys.argv[4]), "glueType": "BEAN", "glueSource": "",
  "glueUpdatetime": 0, "broadcastIndex": int(sys.argv[5]), "broadcastTotal": int(sys.argv[6])}))' \
  "${JOB_ID:-1}" "$handler" "$param" "$log_id" "$index" "$total")
answer=$(post /run "$trigger")
echo "$answer" | grep -q '"code":200' || { echo "trigger refused: $answer" >&2; exit 1; }

for _ in $(seq 1 "${WAIT_SECONDS:-600}"); do
  log=$(post /log "{\"logDateTim\":$log_id,\"logId\":$log_id,\"fromLineNum\":1}" |
    python3 -c 'import json,sys; c=json.load(sys.stdin).get("content") or {}; print((c.get("logContent") or "").replace("<br>", "\n"))')
  if echo "$log" | grep -q "xxl-job job execute end"; then
    echo "$log"
    exit 0
  fi
  sleep 1
done
echo "trigger: the run did not end in time; log so far:" >&2
echo "$log" >&2
exit 1
