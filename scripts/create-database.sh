#!/bin/bash
# Creates the Frontline base in the local PostgreSQL (database frontline, role frontline / frontline,
# see scripts/local-postgres.sh) from src/main/resources/db/base.xml, with the project's installer
# com.miriro.frontline.util.GenerateBase: drops and recreates the schema, has GenerateBase write
# create.sql, fk.sql and index.sql in a temporary directory, applies them, then has GenerateBase
# insert the base rows through src/main/resources/db/profile.xml.
# Compiles the classes and writes the runtime classpath to target/cp.txt first, unless FL_CLASSPATH
# gives the classpath to use.
set -euo pipefail
cd "$(dirname "$0")/.."
XML="$PWD/src/main/resources/db/base.xml"
PROFILE="$PWD/src/main/resources/db/profile.xml"
DB=${FL_DB_NAME:-frontline}
if [ -z "${FL_CLASSPATH:-}" ]; then
  mvn -q -B -ntp compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
fi
CP="${FL_CLASSPATH:-$PWD/target/classes:$(cat target/cp.txt)}"
export PGPASSWORD=frontline PGOPTIONS="-c client_min_messages=warning"
psql_() { psql -h localhost -p 5432 -U frontline -d "$DB" -q -v ON_ERROR_STOP=1 "$@"; }
# GenerateBase reports its failures on stderr and still exits 0
generate() {
  java -cp "$CP" com.miriro.frontline.util.GenerateBase "$XML" -num 1 -db PostgreSQL "$@" 2> "$TMP/err.txt" > "$TMP/out.txt"
  if grep -qiE 'exception|error' "$TMP/err.txt"; then
    cat "$TMP/out.txt" "$TMP/err.txt" >&2
    exit 1
  fi
}
TMP=$(mktemp -d)
trap 'rm -rf "$TMP"' EXIT
# FL_DB_NAME: another database of the same server (made by scripts/local-postgres.sh with the same variable)
sed "s#/frontline\"#/$DB\"#" "$PROFILE" > "$TMP/profile.xml"
PROFILE="$TMP/profile.xml"

psql_ -c "DROP SCHEMA IF EXISTS public CASCADE" -c "CREATE SCHEMA public"
(cd "$TMP" && generate -sql)
for f in create fk index; do
  psql_ -f "$TMP/$f.sql"
done
generate -profile "$PROFILE"
echo "Database $DB created: $(psql_ -tAc 'SELECT COUNT(*) FROM Objects') tables, $(psql_ -tAc 'SELECT COUNT(*) FROM Actor') actors"
