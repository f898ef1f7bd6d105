[
  {"id": "1", "progTitle": "Notes", "progCover": "https://market.example/covers/notes.png",
   "progLink": "https://market.example/apps/notes.apk", "Gplay": "0"},
  {"id": "2", "progTitle": "Chess", "progCover": "https://market.example/covers/chess.png",
   "progLink": "org.example.chess", "Gplay": "1"}
]
