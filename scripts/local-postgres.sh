#!/bin/bash
# Makes sure a PostgreSQL server answers on localhost:${FL_DB_PORT:-5432} with the role and the
# database of src/main/resources/META-INF/frontline.xml (frontline / frontline / frontline).
# Installs PostgreSQL from Debian's packages where it is missing, and starts a private cluster
# in ${FL_PGDATA:-/var/tmp/frontline-pgdata} when no server answers. Run as root.
set -euo pipefail
PORT=${FL_DB_PORT:-5432}
PGDATA=${FL_PGDATA:-/var/tmp/frontline-pgdata}
DB=${FL_DB_NAME:-frontline}
USER_=${FL_DB_USER:-frontline}
PASS=${FL_DB_PASSWORD:-frontline}

pgbin() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1; }
if [ -z "$(pgbin)" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
BIN=$(pgbin)
mkdir -p /var/run/postgresql && chown postgres:postgres /var/run/postgresql
if ! "$BIN/pg_isready" -q -h localhost -p "$PORT"; then
  if [ ! -s "$PGDATA/PG_VERSION" ]; then
    mkdir -p "$PGDATA" && chown postgres:postgres "$PGDATA"
    runuser -u postgres -- "$BIN/initdb" -D "$PGDATA" -E UTF8 --locale=C.UTF-8 --auth-local=trust --auth-host=scram-sha-256 >/dev/null
  fi
  runuser -u postgres -- "$BIN/pg_ctl" -s -D "$PGDATA" -l "$PGDATA/server.log" \
    -o "-p $PORT -c listen_addresses=localhost -c unix_socket_directories=/var/run/postgresql" -w start
fi
psql_() { runuser -u postgres -- "$BIN/psql" -q -v ON_ERROR_STOP=1 -p "$PORT" -h /var/run/postgresql "$@"; }
if [ "$(psql_ -tAc "SELECT 1 FROM pg_roles WHERE rolname='$USER_'")" != "1" ]; then
  psql_ -c "CREATE ROLE \"$USER_\" LOGIN PASSWORD '$PASS'"
fi
# the mapped paths' walk (MappingsWalkTest) tests on a copy of the base that it makes
psql_ -c "ALTER ROLE \"$USER_\" CREATEDB"
if [ "$(psql_ -tAc "SELECT 1 FROM pg_database WHERE datname='$DB'")" != "1" ]; then
  psql_ -c "CREATE DATABASE \"$DB\" OWNER \"$USER_\" ENCODING 'UTF8' TEMPLATE template0"
fi
echo "PostgreSQL ready on localhost:$PORT, database $DB"
