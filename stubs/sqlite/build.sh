#!/bin/sh
# Builds the two native SQLite extensions that DatabaseProvider loads into the SDK database and
# that the tree does not hold, into the folder given (the build hands it to the tests):
# - liblibstemmer_c.so: the fts5 tokenizer "snowball" (libstemmer_c.c beside this file, over
#   Debian's libstemmer);
# - libspellfix1_c.so: SQLite's own spellfix1 extension, ext/misc/spellfix.c, taken from Debian's
#   sqlite3 source package. Its deb-src entries are made from this machine's own apt sources.
# Needs gcc, libsqlite3-dev, libstemmer-dev (.ci/run installs them).
set -eu
out=$1
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
gcc -O2 -fPIC -shared -o "$out/liblibstemmer_c.so" "$here/libstemmer_c.c" -lstemmer

if [ ! -f "$out/src/spellfix.c" ]; then
  apt=$out/apt
  mkdir -p "$apt/parts" "$apt/lists/partial" "$out/src"
  for f in /etc/apt/sources.list /etc/apt/sources.list.d/*.list; do
    [ -f "$f" ] && sed -n 's/^deb /deb-src /p' "$f"
  done > "$apt/sources.list"
  for f in /etc/apt/sources.list.d/*.sources; do
    [ -f "$f" ] && sed 's/^Types:.*/Types: deb-src/' "$f" > "$apt/parts/$(basename "$f")"
  done
  set -- -o Dir::Etc::SourceList="$apt/sources.list" -o Dir::Etc::SourceParts="$apt/parts" \
    -o Dir::State::Lists="$apt/lists" -o APT::Sandbox::User=root
  apt-get "$@" -qq update || true
  (cd "$apt" && apt-get "$@" -qq source --download-only sqlite3)
  tar -xJf "$apt"/sqlite3_*[0-9].orig.tar.xz -C "$out/src" --strip-components=3 --wildcards '*/ext/misc/spellfix.c'
fi
gcc -O2 -fPIC -shared -o "$out/libspellfix1_c.so" "$out/src/spellfix.c"
